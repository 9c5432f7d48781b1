/*
 * Handles Refetch in the Ready state; the result comes only from ReadyRefetchTarget, and the event
 * is not read.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * On [AppEvent.Refetch] in the Ready state, replaces the state via [ReadyRefetchTarget].
 */
internal class ReadyRefetch : suspend (AppEvent.Refetch, State<AppState.Ready>) -> ChangedState<AppState> {
    override suspend fun invoke(
        refetch: AppEvent.Refetch,
        state: State<AppState.Ready>
    ): ChangedState<AppState> = state.override(ReadyRefetchTarget)
}
