/*
 * Builds a payload from the action's event name, the tracking view-from value and the given JSON
 * fields, then publishes it on the action's channel through the app-wide event emitter.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.EventPayloadKeyword
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonElement

// Publishes the action's event on its channel with the JSON fields as payload.
internal class SpawnSubscriberBlock(
    private val machine: PageStateMachine,
    private val jsonMap: Map<String, JsonElement>,
    private val action: DCActionRaw,
) {
    suspend fun run(scope: CoroutineScope) {
        // Adds the view-from value of the tracking meta ahead of the JSON fields
        val viewFrom = machine.context.trackingMeta?.viewFrom
        // Map plus keeps the right-hand entry on a key clash, so a JSON field with the
        // APP_VIEW_FROM key replaces the tracking value. A null viewFrom still puts the key in the
        // map with a null value.
        val contextMap = mapOf(EventPayloadKeyword.APP_VIEW_FROM.value to viewFrom) + jsonMap
        machine.context.appGlobal.eventEmitter.publish(
            action.channel,
            EventPayload(action.event, contextMap),
        )
    }
}
