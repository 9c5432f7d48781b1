/*
 * Handles Refetch in the Ready state; the result comes only from ReadyRefetchTarget, and the event
 * is not read.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

/**
 * On [AppEvent.Refetch] in the Ready state, replaces the state via [ReadyRefetchTarget].
 */
internal class ReadyRefetch : suspend (AppEvent.Refetch, h<AppState.Ready>) -> a_2<AppState> {
    override suspend fun invoke(
        refetch: AppEvent.Refetch,
        state: h<AppState.Ready>
    ): a_2<AppState> = state.override(ReadyRefetchTarget)
}
