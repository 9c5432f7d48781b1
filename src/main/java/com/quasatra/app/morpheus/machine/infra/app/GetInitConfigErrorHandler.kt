/*
 * Handles a failed init-config request while Fetching. It runs injected fetch-error actions with
 * the event, assigns machine.context.error and returns AppState.Failure.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

class GetInitConfigErrorHandler(private val machine: AppStateMachine) :
  suspend (AppEvent.GetInitConfigError, h<AppState.Fetching>) -> a_2<AppState> {
  override suspend fun invoke(
    event: AppEvent.GetInitConfigError,
    action: h<AppState.Fetching>
  ): a_2<AppState> {
    machine.runInjectedFetchErrorActions(event)
    machine.context.error = ""

    return action.override { AppState.Failure }
  }
}
