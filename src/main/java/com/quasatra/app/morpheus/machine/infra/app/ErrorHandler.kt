/*
 * Handles a general Error event while Fetching by assigning machine.context.error and returning
 * AppState.Failure. It does not run the injected fetch-error actions that GetInitConfigErrorHandler
 * runs.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

class ErrorHandler(private val machine: AppStateMachine) :
  suspend (AppEvent.Error, h<AppState.Fetching>) -> a_2<AppState> {
  override suspend fun invoke(
    event: AppEvent.Error,
    action: h<AppState.Fetching>
  ): a_2<AppState> {
    machine.context.error = ""

    return action.override { AppState.Failure }
  }
}
