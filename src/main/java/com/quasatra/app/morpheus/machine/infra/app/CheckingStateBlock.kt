/*
 * Chooses the step after initialization from the stored init config. With no stored config the
 * result is AppState.Fetching; otherwise the machine is configured from that config and the result
 * is Ready.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import o1.a_2
import o1.e_2
import o1.h

class CheckingStateBlock(private val machine: AppStateMachine) :
  (e_2<AppState.Checking, AppState, AppEvent>) -> Unit {
  override fun invoke(inState: e_2<AppState.Checking, AppState, AppEvent>) {
    inState.b {
      check()
    }
  }

  private suspend fun check(): a_2<AppState> {
    // No stored config yet: it has to be fetched
    val initConfig = machine.context.appGlobal.configStore.getInitConfig()
      ?: return h.a { AppState.Fetching }

    // This is the same setup order as GetInitConfigDoneHandler, but it neither updates the data
    // store nor adds the data-store waiting init action.
    machine.setConfigFromStore()
    machine.updateAppGlobal(initConfig)
    machine.spawnProcessorUnit(initConfig)
    machine.spawnSubscriber(initConfig)
    machine.spawnScaffold(initConfig)
    machine.setInitActions(initConfig)
    machine.runInitActions()

    return h.a { AppState.Ready }
  }
}
