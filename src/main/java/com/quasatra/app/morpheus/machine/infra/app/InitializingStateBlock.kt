/*
 * Sets up the app machine on entering Initializing: it connects the machine's event subscriber to
 * the app-global event emitter and runs injected init actions. It then returns h.a built with
 * AppState.Checking.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import o1.a_2
import o1.e_2
import o1.h

class InitializingStateBlock(private val machine: AppStateMachine) :
  (e_2<AppState.Initializing, AppState, AppEvent>) -> Unit {
  override fun invoke(inState: e_2<AppState.Initializing, AppState, AppEvent>) {
    inState.b {
      initialize()
    }
  }

  private suspend fun initialize(): a_2<AppState> {
    machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
    machine.runInjectInitActions()
    return h.a { AppState.Checking }
  }
}
