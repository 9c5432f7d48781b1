/*
 * Handles OnReadyToPublish while Fetching by returning AppState.Ready directly, without the config
 * setup that GetInitConfigDoneHandler performs.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class ReadyToPublishHandler :
  suspend (AppEvent.OnReadyToPublish, State<AppState.Fetching>) -> ChangedState<AppState> {
  override suspend fun invoke(
    event: AppEvent.OnReadyToPublish,
    action: State<AppState.Fetching>
  ): ChangedState<AppState> {
    return action.override { AppState.Ready }
  }
}
