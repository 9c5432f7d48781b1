/*
 * Holds a wrapper component's namespace, href value and event data in nullable fields, any of
 * which may be absent.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import kotlinx.serialization.json.JsonObject as ActionPayload

/**
 * Contains contextual information related to a wrapper component
 */
data class ComponentWrapperContext(
        val componentNamespace: String?,
        val hrefValue: String?,
        val event: Event?
) {
    /**
     * Pairs a list of click event strings with an action payload, and either may be null.
     */
    data class Event(
            val clickEvents: List<String>?,
            val actionPayload: ActionPayload?
    )
}
