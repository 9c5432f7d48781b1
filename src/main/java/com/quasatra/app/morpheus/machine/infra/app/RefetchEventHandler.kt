/*
 * Handles a Refetch event while in Fetching by returning h.a with AppState.Fetching, and has no
 * other side effects.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import o1.a_2
import o1.h

class RefetchEventHandler :
  suspend (AppEvent.Refetch, h<AppState.Fetching>) -> a_2<AppState> {
  override suspend fun invoke(
    event: AppEvent.Refetch,
    action: h<AppState.Fetching>
  ): a_2<AppState> {
    return h.a { AppState.Fetching }
  }
}
