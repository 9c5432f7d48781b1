/*
 * Handles Refetch in the Ready state; the result comes only from ReadyRefetchTarget, and neither
 * the event nor the state argument is read.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import o1.a_2
import o1.h

/**
 * On [AppEvent.Refetch] in the Ready state, replaces the state via [ReadyRefetchTarget].
 */
internal class ReadyRefetch : suspend (AppEvent.Refetch, h<AppState.Ready>) -> a_2<AppState> {
    override suspend fun invoke(
        refetch: AppEvent.Refetch,
        state: h<AppState.Ready>
    ): a_2<AppState> = h.a(ReadyRefetchTarget)
}
