/*
 * Binds the productCollectModify channel's INSERT_ID_TO_MAIN_APP event to an executor that
 * receives the parsed item id.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class InsertFavAction(
    override val executor: (String) -> Unit
) : PlatformEventAction<String>{
    override val channel = "productCollectModify"
    override val eventName = "INSERT_ID_TO_MAIN_APP"
    /**
     * Null unless "$dp" is an object holding a primitive "id"; a numeric id such as 7 still yields
     * the string "7", and a JSON null id yields "null".
     */
    override val payloadParser: (EventPayload) -> String? = { eventPayload ->
        ((eventPayload.payload["\$dp"] as? JsonObject)?.get("id") as? JsonPrimitive)?.content
    }
}
