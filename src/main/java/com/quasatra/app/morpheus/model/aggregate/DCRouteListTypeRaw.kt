/*
 * Serializable list of routes for one domain; routes fall back to empty when absent.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class DCRouteListTypeRaw(
    val domain: String,
    val routes: List<RouteData> = emptyList()
)
