/*
 * Handles a failed init-config request while Fetching. It runs injected fetch-error actions with
 * the event, assigns machine.context.error and returns AppState.Failure.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class GetInitConfigErrorHandler(private val machine: AppStateMachine) :
  suspend (AppEvent.GetInitConfigError, State<AppState.Fetching>) -> ChangedState<AppState> {
  override suspend fun invoke(
    event: AppEvent.GetInitConfigError,
    action: State<AppState.Fetching>
  ): ChangedState<AppState> {
    machine.runInjectedFetchErrorActions(event)
    machine.context.error = ""

    return action.override { AppState.Failure }
  }
}
