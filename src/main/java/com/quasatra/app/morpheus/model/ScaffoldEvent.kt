/*
 * The scaffold machine's events, sent on "<appId>.scaffold" by the navigation: a page body is
 * created for a route path, its body dialogs are opened by tag, or the body is destroyed.
 */
package com.quasatra.app.morpheus.model

sealed class ScaffoldEvent(override val type: String) : DCEvent() {
    override val payload: Map<String, Any?>
        get() = emptyMap()

    data class CreateView(val id: String?, val path: String?) : ScaffoldEvent("CREATE_VIEW")

    data class CreateBodyDialogs(val id: String?, val dialogTags: List<String>) : ScaffoldEvent("CREATE_BODY_DIALOGS")

    data class DestroyView(val bodyId: String) : ScaffoldEvent("DESTROY_VIEW")
}
