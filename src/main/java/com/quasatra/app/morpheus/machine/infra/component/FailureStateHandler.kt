/*
 * Handles the Failure state by publishing the machine's error inside its block, then registering a
 * Retry event handler that ends with RetryExit.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import o1.b_2
import o1.e_2
import o1.f_2
import o1.h

/**
 * This state handler is used when something wrong happened, and wait for retry.
 */
internal class FailureStateHandler(
    private val machine: ComponentStateMachine
) : (e_2<ComponentState.Failure, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: e_2<ComponentState.Failure, ComponentState, ComponentEvent>) =
        inState.b {
            machine.publishError()

            f_2.a
        }.also {
            // leave the failure state on retry
            inState.a(ComponentEvent.Retry::class, b_2.CANCEL_PREVIOUS) {_, _ ->
                h.a(RetryExit)
            }
        }
}
