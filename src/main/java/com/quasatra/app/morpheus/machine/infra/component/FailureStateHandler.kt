/*
 * Handles the Failure state by publishing the machine's error inside its block, then registering a
 * Retry event handler that ends with RetryExit.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy as b_2
import com.freeletics.flowredux.dsl.InStateBuilderBlock as e_2
import com.freeletics.flowredux.dsl.State as h

/**
 * This state handler is used when something wrong happened, and wait for retry.
 */
internal class FailureStateHandler(
    private val machine: ComponentStateMachine
) : (e_2<ComponentState.Failure, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: e_2<ComponentState.Failure, ComponentState, ComponentEvent>) =
        inState.onEnter { state ->
            machine.publishError()

            state.noChange()
        }.also {
            // leave the failure state on retry
            inState.on<ComponentEvent.Retry>(b_2.CANCEL_PREVIOUS) { _, state ->
                state.override(RetryExit)
            }
        }
}
