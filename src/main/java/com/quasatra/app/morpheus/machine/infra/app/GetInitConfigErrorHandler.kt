/*
 * Handles a failed init-config request while Fetching. It runs injected fetch-error actions with
 * the event, assigns machine.context.error and returns h.a with AppState.Error.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import o1.a_2
import o1.h

class GetInitConfigErrorHandler(private val machine: AppStateMachine) :
  suspend (AppEvent.GetInitConfigError, h<AppState.Fetching>) -> a_2<AppState> {
  override suspend fun invoke(
    event: AppEvent.GetInitConfigError,
    action: h<AppState.Fetching>
  ): a_2<AppState> {
    machine.runInjectedFetchErrorActions(event)
    machine.context.error = ""

    return h.a { AppState.Error }
  }
}
