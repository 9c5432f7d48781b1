/*
 * Configures the Ready state: ReadyEnter, which holds the shared machine, is its entry handler, and
 * Refetch and AllResourceReady each get a handler with ExecutionPolicy.CANCEL_PREVIOUS.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.AppEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock

/**
 * Handles events in the Ready state.
 */
internal class ReadyStateConfig(
    private val machine: AppStateMachine
) : (InStateBuilderBlock<AppState.Ready, AppState, AppEvent>) -> Unit {

    override fun invoke(inState: InStateBuilderBlock<AppState.Ready, AppState, AppEvent>) {
        inState.onEnter(ReadyEnter(machine))
        inState.on<AppEvent.Refetch>(ExecutionPolicy.CANCEL_PREVIOUS, ReadyRefetch())
        inState.on<AppEvent.AllResourceReady>(
            ExecutionPolicy.CANCEL_PREVIOUS,
            ReadyAllResourceReady()
        )
    }
}
