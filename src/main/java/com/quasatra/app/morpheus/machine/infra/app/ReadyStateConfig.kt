/*
 * Configures the Ready state: ReadyEnter, which holds the shared machine, is its entry handler, and
 * Refetch and AllResourceReady each get a handler with b_2.CANCEL_PREVIOUS.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy as b_2
import com.freeletics.flowredux.dsl.InStateBuilderBlock as e_2

/**
 * Handles events in the Ready state.
 */
internal class ReadyStateConfig(
    private val machine: AppStateMachine
) : (e_2<AppState.Ready, AppState, AppEvent>) -> Unit {

    override fun invoke(inState: e_2<AppState.Ready, AppState, AppEvent>) {
        inState.onEnter(ReadyEnter(machine))
        inState.on<AppEvent.Refetch>(b_2.CANCEL_PREVIOUS, ReadyRefetch())
        inState.on<AppEvent.AllResourceReady>(
            b_2.CANCEL_PREVIOUS,
            ReadyAllResourceReady()
        )
    }
}
