/*
 * Handles a general Error event while Fetching by assigning machine.context.error and returning
 * AppState.Failure. It does not run the injected fetch-error actions that GetInitConfigErrorHandler
 * runs.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class ErrorHandler(private val machine: AppStateMachine) :
  suspend (AppEvent.Error, State<AppState.Fetching>) -> ChangedState<AppState> {
  override suspend fun invoke(
    event: AppEvent.Error,
    action: State<AppState.Fetching>
  ): ChangedState<AppState> {
    machine.context.error = ""

    return action.override { AppState.Failure }
  }
}
