/*
 * A route action that sets its single string as StringRouteInfo2 args on the RouteInfo.
 */
package app.route

import nav.route.RouteInfo

class StringRouteAction2(val value: String) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(StringRouteInfo2(value))
    }
}
