/*
 * Handles Refetch in the Failure state; the result is built only from FailureRefetchTarget, and
 * the event is not read.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

/**
 * On [AppEvent.Refetch] in the Failure state, replaces the state via [FailureRefetchTarget].
 */
internal class FailureRefetch : suspend (AppEvent.Refetch, h<AppState.Failure>) -> a_2<AppState> {
    override suspend fun invoke(
        refetch: AppEvent.Refetch,
        state: h<AppState.Failure>
    ): a_2<AppState> = state.override(FailureRefetchTarget)
}
