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

import o1.a_2
import o1.e_2
import o1.f_2

class FetchingStateBlock(private val machine: AppStateMachine) :
  (e_2<AppState.Fetching, AppState, AppEvent>) -> Unit {
  override fun invoke(inState: e_2<AppState.Fetching, AppState, AppEvent>) {
    inState.b {
      fetch()
    }
  }

  private suspend fun fetch(): a_2<AppState> {
    DCLogger.log(LogLevel.Verbose) { "Fetching init config" }
    machine.publishFetching()
    machine.runInjectedFetchBeforeActions()

    // withContext suspends fetch until machine.getInitConfig returns on the IO dispatcher, so
    // f_2.a is returned only after the request call ends.
    withContext(Dispatchers.IO) {
      machine.getInitConfig()
    }

    // The state stays as it is; the outcome arrives as an event
    return f_2.a
  }
}
