/*
 * Turns the payloads that arrive on the event bus into the machines' own event types, by their
 * type text; a payload that names no event of the machine, or lacks a value the event needs, gives
 * null. A processor's action carries its data under "$dp"; other senders put it in the payload.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemConfig
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

object DCEventUtils {
    /**
     * Matches only the type text against each singleton's own type, and ignores the payload. Any
     * other type gives null.
     */
    fun createAppEvent(event: EventPayload): AppEvent? = when (event.type) {
        AppEvent.Refetch.type -> AppEvent.Refetch
        AppEvent.AllResourceReady.type -> AppEvent.AllResourceReady
        AppEvent.OnReadyToPublish.type -> AppEvent.OnReadyToPublish
        else -> null
    }

    /**
     * CreateView and CreateBodyDialogs accept a missing id or path as null, and a missing
     * dialogTags list as empty. Only DestroyView needs an id, and without one it gives null.
     */
    fun createScaffoldEvent(event: EventPayload): ScaffoldEvent? {
        val data = event.data()
        return when (event.type) {
            "CREATE_VIEW" -> ScaffoldEvent.CreateView(data.text("id"), data.text("path"))
            "CREATE_BODY_DIALOGS" -> ScaffoldEvent.CreateBodyDialogs(data.text("id"), data.texts("dialogTags"))
            "DESTROY_VIEW" -> data.text("id")?.let { ScaffoldEvent.DestroyView(it) }
            else -> null
        }
    }

    /**
     * APPLY_CONTENT needs an id and APPLY_ROUTE_CONTENT needs a path. Their type and lang may be
     * null.
     */
    fun createScaffoldItemEvent(event: EventPayload): ScaffoldItemEvent? {
        val data = event.data()
        return when (event.type) {
            "APPLY_CONTENT" -> data.text("id")?.let { ScaffoldItemEvent.ApplyContent(ScaffoldItemConfig(it, data.text("type"))) }
            "APPLY_ROUTE_CONTENT" -> data.text("path")?.let { ScaffoldItemEvent.ApplyRouteContent(it, data.text("lang")) }
            "SHOW" -> ScaffoldItemEvent.Show
            "HIDE" -> ScaffoldItemEvent.Hide
            else -> null
        }
    }

    /**
     * The path is read once and used only by the edit events, which give null without it. For
     * INSERT_CONFIG, a missing or non-integer index becomes 0. SEGMENT without "data" gives
     * SegmentResult(null).
     */
    fun createPageEvent(event: EventPayload): PageEvent? {
        val data = event.data()
        val path = data.text("path")
        return when (event.type) {
            "REFETCH" -> PageEvent.Refetch
            "GET" -> PageEvent.Get(PageConfig.from(data["data"].toJsonElement()))
            "SET" -> PageEvent.Set(PageConfig.from(data["data"].toJsonElement()))
            "RESET" -> PageEvent.Reset
            "SEGMENT" -> PageEvent.Segment(PageEvent.SegmentResult(data["data"]?.toJsonElement()))
            "ADD_COMPONENT" -> path?.let { PageEvent.AddComponent(it, data["value"]) }
            "DELETE_COMPONENT" -> path?.let { PageEvent.DeleteComponent(it) }
            "EDIT_CONFIG" -> path?.let { PageEvent.EditConfig(it, data["value"]) }
            "DELETE_CONFIG" -> path?.let { PageEvent.DeleteConfig(it) }
            "INSERT_CONFIG" -> path?.let { PageEvent.InsertConfig(it, data["value"], data.int("index") ?: 0) }
            else -> null
        }
    }

    fun createComponentEvent(event: EventPayload): ComponentEvent? {
        val data = event.data()
        // Without a componentId, only RETRY and DISCARD are accepted, so {"type": "EDIT_CONFIG"}
        // with no componentId gives null.
        val componentId = data.text("componentId") ?: return when (event.type) {
            "RETRY" -> ComponentEvent.Retry
            "DISCARD" -> ComponentEvent.Discard
            else -> null
        }
        // Unlike page events, a missing path or processorId here becomes "" rather than rejecting
        // the event.
        val path = data.text("path") ?: ""
        val processorId = data.text("processorId") ?: ""
        // BIND_PROCESSOR and EDIT_CONFIG need a non-null value and give null without one, while
        // INSERT_CONFIG keeps a null value.
        val value = data["value"]
        return when (event.type) {
            "RETRY" -> ComponentEvent.Retry
            "DISCARD" -> ComponentEvent.Discard
            "BIND_PROCESSOR" -> value?.let { ComponentEvent.BindProcessor(componentId, processorId, path, it) }
            "UN_BIND_PROCESSOR" -> ComponentEvent.UnbindProcessor(componentId, processorId, path)
            "EDIT_CONFIG" -> value?.let { ComponentEvent.EditConfig(componentId, path, it) }
            "INSERT_CONFIG" -> ComponentEvent.InsertConfig(componentId, path, value, data.int("index") ?: 0)
            "DELETE_CONFIG" -> ComponentEvent.DeleteConfig(componentId, path)
            else -> null
        }
    }

    /**
     * "$dp" is unwrapped only when it is a JsonObject. Any other value there leaves the whole
     * payload as the data map.
     */
    private fun EventPayload.data(): Map<String, Any?> = (payload["\$dp"] as? JsonObject) ?: payload

    /**
     * Takes a String as it is and a JsonPrimitive by its content, so the number 12 gives "12" and
     * JsonNull gives null. Values of any other type, such as an Int, give null.
     */
    private fun Map<String, Any?>.text(key: String): String? = when (val value = this[key]) {
        is String -> value
        is JsonPrimitive -> value.contentOrNull
        else -> null
    }

    /**
     * A Kotlin Number is truncated by toInt, so 2.9 gives 2. A JsonPrimitive goes through
     * intOrNull, and anything else gives null.
     */
    private fun Map<String, Any?>.int(key: String): Int? = when (val value = this[key]) {
        is Number -> value.toInt()
        is JsonPrimitive -> value.intOrNull
        else -> null
    }

    /**
     * Keeps the text of each primitive element and drops nulls, objects and other values. A lone
     * string, or a missing key, gives an empty list.
     */
    private fun Map<String, Any?>.texts(key: String): List<String> = when (val value = this[key]) {
        is JsonArray -> value.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
        is Iterable<*> -> value.mapNotNull { (it as? JsonElement)?.let { e -> (e as? JsonPrimitive)?.contentOrNull } ?: it as? String }
        else -> emptyList()
    }
}
