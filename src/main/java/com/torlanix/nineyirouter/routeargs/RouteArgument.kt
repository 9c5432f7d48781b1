/*
 * An argument that the route XML declares for a route: <args name type valueClass default required/>.
 */
package com.torlanix.nineyirouter.routeargs

class RouteArgument(
    val key: String,
    val type: String?,
    val valueClass: String?,
    val defaultValue: String?,
    val required: Boolean,
) {
    val hasDefault: Boolean get() = defaultValue != null
}
