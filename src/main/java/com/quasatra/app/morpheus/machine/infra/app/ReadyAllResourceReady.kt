/*
 * Handles AllResourceReady in the Ready state by returning f_2.a for every input, without reading
 * the event or the state.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import o1.a_2
import o1.f_2
import o1.h

/**
 * Ignores [AppEvent.AllResourceReady] while already ready.
 */
internal class ReadyAllResourceReady : suspend (AppEvent.AllResourceReady, h<AppState.Ready>) -> a_2<AppState> {
    override suspend fun invoke(
        ready: AppEvent.AllResourceReady,
        state: h<AppState.Ready>
    ): a_2<AppState> = f_2.a
}
