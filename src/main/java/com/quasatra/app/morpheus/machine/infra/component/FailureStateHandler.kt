/*
 * Handles the Failure state by publishing the machine's error inside its block, then registering a
 * Retry event handler that ends with RetryExit.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

/**
 * This state handler is used when something wrong happened, and wait for retry.
 */
internal class FailureStateHandler(
    private val machine: ComponentStateMachine
) : (InStateBuilderBlock<ComponentState.Failure, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<ComponentState.Failure, ComponentState, ComponentEvent>) =
        inState.onEnter { state ->
            machine.publishError()

            state.noChange()
        }.also {
            // leave the failure state on retry
            inState.on<ComponentEvent.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                state.override(RetryExit)
            }
        }
}
