/*
 * Handles a Refetch event while in Fetching by returning AppState.Fetching, and has no
 * other side effects.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class RefetchEventHandler :
  suspend (AppEvent.Refetch, State<AppState.Fetching>) -> ChangedState<AppState> {
  override suspend fun invoke(
    event: AppEvent.Refetch,
    action: State<AppState.Fetching>
  ): ChangedState<AppState> {
    return action.override { AppState.Fetching }
  }
}
