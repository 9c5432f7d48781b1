/*
 * The dynamic pages that the scaffold body can show: the routing map (route path to route) and
 * the path that the body starts on.
 */
package com.quasatra.app.morpheus.navigation

import com.quasatra.app.morpheus.model.aggregate.RouteData

data class NavigationState(
    val screenMap: Map<String, RouteData>,
    val startDestination: String,
)
