/*
 * Configures the Ready state: ReadyEnter, which holds the shared machine, is passed to b, and
 * Refetch and AllResourceReady each get a handler with b_2.CANCEL_PREVIOUS.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import o1.b_2
import o1.e_2

/**
 * Handles events in the Ready state.
 */
internal class ReadyStateConfig(
    private val machine: AppStateMachine
) : (e_2<AppState.Ready, AppState, AppEvent>) -> Unit {

    override fun invoke(inState: e_2<AppState.Ready, AppState, AppEvent>) {
        inState.b(ReadyEnter(machine))
        inState.a(AppEvent.Refetch::class, b_2.CANCEL_PREVIOUS, ReadyRefetch())
        inState.a(
            AppEvent.AllResourceReady::class, b_2.CANCEL_PREVIOUS,
            ReadyAllResourceReady()
        )
    }
}
