/*
 * Does the work for the Fetching state: it logs, publishes the fetching status and runs injected
 * before-fetch actions. It then requests the init config. GetInitConfigDoneHandler and
 * GetInitConfigErrorHandler, also used while Fetching, then move the machine on.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.AppEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

class FetchingStateBlock(private val machine: AppStateMachine) :
  (InStateBuilderBlock<AppState.Fetching, AppState, AppEvent>) -> Unit {
  override fun invoke(inState: InStateBuilderBlock<AppState.Fetching, AppState, AppEvent>) {
    inState.onEnter { state ->
      fetch(state)
    }
  }

  private suspend fun fetch(state: State<AppState.Fetching>): ChangedState<AppState> {
    DCLogger.log(LogLevel.Verbose) { "Fetching init config" }
    machine.publishFetching()
    machine.runInjectedFetchBeforeActions()

    // withContext suspends fetch until machine.getInitConfig returns on the IO dispatcher, so
    // noChange is returned only after the request call ends.
    withContext(Dispatchers.IO) {
      machine.getInitConfig()
    }

    // The state stays as it is; the outcome arrives as an event
    return state.noChange()
  }
}
