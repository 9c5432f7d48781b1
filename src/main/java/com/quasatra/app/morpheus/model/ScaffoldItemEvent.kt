/*
 * A scaffold item's events: new content by id and type, a page for a route path, show and hide.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldItemConfig

sealed class ScaffoldItemEvent(override val type: String) : DCEvent() {
    override val payload: Map<String, Any?>
        get() = emptyMap()

    data class ApplyContent(val item: ScaffoldItemConfig) : ScaffoldItemEvent("APPLY_CONTENT")

    data class ApplyRouteContent(val path: String, val lang: String? = null) : ScaffoldItemEvent("APPLY_ROUTE_CONTENT")

    object Show : ScaffoldItemEvent("SHOW")

    object Hide : ScaffoldItemEvent("HIDE")
}
