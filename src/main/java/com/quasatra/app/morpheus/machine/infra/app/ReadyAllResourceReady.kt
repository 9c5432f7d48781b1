/*
 * Handles AllResourceReady in the Ready state by leaving the state unchanged.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

/**
 * Ignores [AppEvent.AllResourceReady] while already ready.
 */
internal class ReadyAllResourceReady : suspend (AppEvent.AllResourceReady, h<AppState.Ready>) -> a_2<AppState> {
    override suspend fun invoke(
        ready: AppEvent.AllResourceReady,
        state: h<AppState.Ready>
    ): a_2<AppState> = state.noChange()
}
