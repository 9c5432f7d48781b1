/*
 * Chooses the step after initialization from the stored init config. With no stored config the
 * result is AppState.Fetching; otherwise the machine is configured from that config and the result
 * is Ready.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

class CheckingStateBlock(private val machine: AppStateMachine) :
  (InStateBuilderBlock<AppState.Checking, AppState, AppEvent>) -> Unit {
  override fun invoke(inState: InStateBuilderBlock<AppState.Checking, AppState, AppEvent>) {
    inState.onEnter { state ->
      check(state)
    }
  }

  private suspend fun check(state: State<AppState.Checking>): ChangedState<AppState> {
    // No stored config yet: it has to be fetched
    val initConfig = machine.context.appGlobal.configStore.getInitConfig()
      ?: return state.override { AppState.Fetching }

    // This is the same setup order as GetInitConfigDoneHandler, but it neither updates the data
    // store nor adds the data-store waiting init action.
    machine.setConfigFromStore()
    machine.updateAppGlobal(initConfig)
    machine.spawnProcessorUnit(initConfig)
    machine.spawnSubscriber(initConfig)
    machine.spawnScaffold(initConfig)
    machine.setInitActions(initConfig)
    machine.runInitActions()

    return state.override { AppState.Ready }
  }
}
