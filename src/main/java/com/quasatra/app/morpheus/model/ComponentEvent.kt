/*
 * A component machine's events: retry or discard after a failure, and the live edits of its config
 * (each names the component it is for): bind or unbind a processor, edit, insert or delete at a
 * dotted path.
 */
package com.quasatra.app.morpheus.model

sealed class ComponentEvent(override val type: String) : DCEvent() {
    override val payload: Map<String, Any?>
        get() = emptyMap()

    object Retry : ComponentEvent("RETRY")

    object Discard : ComponentEvent("DISCARD")

    data class BindProcessor(val componentId: String, val processorId: String, val path: String, val value: Any) :
        ComponentEvent("BIND_PROCESSOR")

    data class UnbindProcessor(val componentId: String, val processorId: String, val path: String) :
        ComponentEvent("UN_BIND_PROCESSOR")

    data class EditConfig(val componentId: String, val path: String, val value: Any) : ComponentEvent("EDIT_CONFIG")

    data class InsertConfig(val componentId: String, val path: String, val value: Any?, val index: Int) :
        ComponentEvent("INSERT_CONFIG")

    data class DeleteConfig(val componentId: String, val path: String) : ComponentEvent("DELETE_CONFIG")
}
