/*
 * Suspend block that holds one EventPayload from construction and passes it to
 * machine.dispatchEvent when run; the CoroutineScope argument is not used.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards a received event to the state machine.
 */
internal class EventListenerDispatch(
    private val machine: AppStateMachine,
    private val event: EventPayload
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        machine.dispatchEvent(event)
    }
}
