/*
 * Holds one event payload and, when run, passes it directly to the machine's dispatchEvent,
 * suspending until that call returns.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope

// Coroutine block that forwards a received event to the machine.
internal class EventDispatchBlock(
    private val machine: PageStateMachine,
    private val event: EventPayload,
) {
    suspend fun run(scope: CoroutineScope) {
        machine.dispatchEvent(event)
    }
}
