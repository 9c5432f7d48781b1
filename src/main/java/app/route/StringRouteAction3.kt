/*
 * A route action that sets its single string as StringRouteInfo3 args on the RouteInfo.
 */
package app.route

import nav.route.RouteInfo

class StringRouteAction3(val value: String) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(StringRouteInfo3(value))
    }
}
