/*
 * Binds the tracking channel's REMOVE_FROM_WISH_LIST event to an executor taking a
 * DeleteFavTrackingPayload, which is decoded from the payload's "$dp" element using a private,
 * tolerant Json configuration.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class DeleteFavTrackingAction(
    override val executor: (DeleteFavTrackingPayload) -> Unit
) : PlatformEventAction<DeleteFavTrackingPayload>{

    override val channel = "tracking"
    override val eventName = "REMOVE_FROM_WISH_LIST"

    /**
     * ignoreUnknownKeys lets "$dp" carry fields beyond the four the payload declares.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Null when "$dp" is absent; a "$dp" that does not fit the payload shape makes
     * decodeFromJsonElement throw rather than return null.
     */
    override val payloadParser: (EventPayload) -> DeleteFavTrackingPayload? = { eventPayload ->
        (eventPayload.payload["\$dp"] as? JsonElement)?.let { element ->
            json.decodeFromJsonElement(DeleteFavTrackingPayload.serializer(), element)
        }
    }
}
