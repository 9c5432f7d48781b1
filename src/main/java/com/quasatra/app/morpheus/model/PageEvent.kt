/*
 * A page machine's events: a fetch again, a whole config given (Get, Set) or dropped (Reset), a
 * segment result, live edits of the config at a dotted path, and the fetched configs handed to the
 * host's pageContentFetchAfter hook.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.serialization.json.JsonElement

/**
 * The type texts match the ones createPageEvent switches on, except SEGMENT_RESULT. Events carry
 * their data in properties, and the payload stays empty unless a subclass overrides it.
 */
sealed class PageEvent(override val type: String) : DCEvent() {
    override val payload: Map<String, Any?>
        get() = emptyMap()

    object Refetch : PageEvent("REFETCH")

    data class Get(val data: PageConfig?) : PageEvent("GET")

    data class Set(val data: PageConfig?) : PageEvent("SET")

    object Reset : PageEvent("RESET")

    /** A segment's mapped result ({"page": {...}, "component": {...}}). */
    data class SegmentResult(val data: JsonElement?) : PageEvent("SEGMENT_RESULT") {
        // Exposes the mapped result under "data", so a reader of payload sees the same value as
        // data.
        override val payload: Map<String, Any?>
            get() = mapOf("data" to data)
    }

    /**
     * The timestamp defaults to the creation time. Two Segments with equal results made at
     * different milliseconds are therefore unequal, so each counts as a new event.
     */
    data class Segment(val data: SegmentResult, val timestamp: Long = System.currentTimeMillis()) : PageEvent("SEGMENT")

    data class AddComponent(val path: String, val value: Any?) : PageEvent("ADD_COMPONENT")

    data class DeleteComponent(val path: String) : PageEvent("DELETE_COMPONENT")

    data class EditConfig(val path: String, val value: Any?) : PageEvent("EDIT_CONFIG")

    data class DeleteConfig(val path: String) : PageEvent("DELETE_CONFIG")

    /**
     * When built by createPageEvent, the index is 0 if the payload gives none.
     */
    data class InsertConfig(val path: String, val value: Any?, val index: Int) : PageEvent("INSERT_CONFIG")

    /**
     * These done events follow the "done.invoke.<name>" type pattern and expose their raw fetched
     * config under "data" in payload.
     */
    data class GetPageRelatedConfigDone(val data: DCReadPageRelatedTypeRaw) : PageEvent("done.invoke.getPageRelatedConfig") {
        override val payload: Map<String, Any?>
            get() = mapOf("data" to data)
    }

    data class GetRouteRelatedConfigDone(val data: DCReadRouteRelatedTypeRaw) : PageEvent("done.invoke.getRouteRelatedConfig") {
        override val payload: Map<String, Any?>
            get() = mapOf("data" to data)
    }

    data class GetTagRelatedConfigDone(val data: DCReadTagRelatedTypeRawData) : PageEvent("done.invoke.getTagRelatedConfig") {
        override val payload: Map<String, Any?>
            get() = mapOf("data" to data)
    }
}
