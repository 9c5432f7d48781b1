/*
 * Handles OnReadyToPublish while Fetching by returning AppState.Ready directly, without the config
 * setup that GetInitConfigDoneHandler performs.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import o1.a_2
import o1.h

class ReadyToPublishHandler :
  suspend (AppEvent.OnReadyToPublish, h<AppState.Fetching>) -> a_2<AppState> {
  override suspend fun invoke(
    event: AppEvent.OnReadyToPublish,
    action: h<AppState.Fetching>
  ): a_2<AppState> {
    return h.a { AppState.Ready }
  }
}
