/*
 * Handles Refetch in the Failure state; the result is built only from FailureRefetchTarget, so
 * neither the event nor the state argument is read.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import o1.a_2
import o1.h

/**
 * On [AppEvent.Refetch] in the Failure state, replaces the state via [FailureRefetchTarget].
 */
internal class FailureRefetch : suspend (AppEvent.Refetch, h<AppState.Failure>) -> a_2<AppState> {
    override suspend fun invoke(
        refetch: AppEvent.Refetch,
        state: h<AppState.Failure>
    ): a_2<AppState> = h.a(FailureRefetchTarget)
}
