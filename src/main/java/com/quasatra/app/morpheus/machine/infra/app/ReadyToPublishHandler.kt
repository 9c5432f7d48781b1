/*
 * Handles OnReadyToPublish while Fetching by returning AppState.Ready directly, without the config
 * setup that GetInitConfigDoneHandler performs.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

class ReadyToPublishHandler :
  suspend (AppEvent.OnReadyToPublish, h<AppState.Fetching>) -> a_2<AppState> {
  override suspend fun invoke(
    event: AppEvent.OnReadyToPublish,
    action: h<AppState.Fetching>
  ): a_2<AppState> {
    return action.override { AppState.Ready }
  }
}
