/*
 * Handles Refetch in the Failure state; the result is built only from FailureRefetchTarget, and
 * the event is not read.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * On [AppEvent.Refetch] in the Failure state, replaces the state via [FailureRefetchTarget].
 */
internal class FailureRefetch : suspend (AppEvent.Refetch, State<AppState.Failure>) -> ChangedState<AppState> {
    override suspend fun invoke(
        refetch: AppEvent.Refetch,
        state: State<AppState.Failure>
    ): ChangedState<AppState> = state.override(FailureRefetchTarget)
}
