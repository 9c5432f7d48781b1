/*
 * Binds the tracking channel's ADD_TO_WISH_LIST event to an executor taking an
 * InsertFavTrackingPayload, which is decoded from the payload's "$dp" element using a private,
 * tolerant Json configuration.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class InsertFavTrackingAction(
    override val executor: (InsertFavTrackingPayload) -> Unit
) : PlatformEventAction<InsertFavTrackingPayload>{

    override val channel = "tracking"
    override val eventName = "ADD_TO_WISH_LIST"
    /**
     * ignoreUnknownKeys lets "$dp" carry fields that InsertFavTrackingPayload does not declare.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Null when "$dp" is absent; a "$dp" that does not fit the payload shape makes
     * decodeFromJsonElement throw rather than return null.
     */
    override val payloadParser: (EventPayload) -> InsertFavTrackingPayload? = { eventPayload ->
        (eventPayload.payload["\$dp"] as? JsonElement)?.let { element ->
            json.decodeFromJsonElement(InsertFavTrackingPayload.serializer(), element)
        }
    }
}
