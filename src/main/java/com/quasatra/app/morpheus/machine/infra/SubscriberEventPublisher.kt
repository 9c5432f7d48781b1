/*
 * Publishes one action's event to that action's channel through the app-wide event emitter,
 * wrapping the event name and the prepared map as the payload. Each invocation publishes exactly
 * once.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

class SubscriberEventPublisher(
    private val base: ContextBase,
    private val action: DCActionRaw,
    private val jsonMap: Map<String, JsonElement>,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        base.appGlobal.eventEmitter.publish(
            action.channel,
            EventPayload(
                type = action.event,
                payload = jsonMap
            )
        )
    }
}
