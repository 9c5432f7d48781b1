/*
 * Handles AllResourceReady in the Ready state by leaving the state unchanged.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Ignores [AppEvent.AllResourceReady] while already ready.
 */
internal class ReadyAllResourceReady : suspend (AppEvent.AllResourceReady, State<AppState.Ready>) -> ChangedState<AppState> {
    override suspend fun invoke(
        ready: AppEvent.AllResourceReady,
        state: State<AppState.Ready>
    ): ChangedState<AppState> = state.noChange()
}
