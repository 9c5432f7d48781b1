/*
 * Applies a successful init-config response while Fetching. It runs injected after-fetch actions,
 * stores event.data in config, app globals and the data store, and spawns the processor unit,
 * subscriber and scaffold. It then sets and runs init actions and returns Ready.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class GetInitConfigDoneHandler(private val machine: AppStateMachine) :
  suspend (AppEvent.GetInitConfigDone, State<AppState.Fetching>) -> ChangedState<AppState> {
  override suspend fun invoke(
    event: AppEvent.GetInitConfigDone,
    action: State<AppState.Fetching>
  ): ChangedState<AppState> {
    machine.runInjectedFetchAfterActions(event)
    machine.setConfigByRequest(event)
    machine.updateAppGlobal(event.data)
    machine.updateDataStore(event.data)
    machine.spawnProcessorUnit(event.data)
    machine.spawnSubscriber(event.data)
    machine.spawnScaffold(event.data)
    machine.setInitActions(event.data)
    machine.addDataStoreWaitingInitAction()
    machine.runInitActions()

    return action.override { AppState.Ready }
  }
}
