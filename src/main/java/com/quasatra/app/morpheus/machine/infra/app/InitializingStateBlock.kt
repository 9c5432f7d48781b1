/*
 * Sets up the app machine on entering Initializing: it connects the machine's event subscriber to
 * the app-global event emitter and runs injected init actions. It then returns
 * AppState.Checking.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

class InitializingStateBlock(private val machine: AppStateMachine) :
  (InStateBuilderBlock<AppState.Initializing, AppState, AppEvent>) -> Unit {
  override fun invoke(inState: InStateBuilderBlock<AppState.Initializing, AppState, AppEvent>) {
    inState.onEnter { state ->
      initialize(state)
    }
  }

  private suspend fun initialize(state: State<AppState.Initializing>): ChangedState<AppState> {
    machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
    machine.runInjectInitActions()
    return state.override { AppState.Checking }
  }
}
