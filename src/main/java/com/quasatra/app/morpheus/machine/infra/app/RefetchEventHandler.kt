/*
 * Handles a Refetch event while in Fetching by returning AppState.Fetching, and has no
 * other side effects.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

class RefetchEventHandler :
  suspend (AppEvent.Refetch, h<AppState.Fetching>) -> a_2<AppState> {
  override suspend fun invoke(
    event: AppEvent.Refetch,
    action: h<AppState.Fetching>
  ): a_2<AppState> {
    return action.override { AppState.Fetching }
  }
}
