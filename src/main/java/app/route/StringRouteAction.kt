/*
 * A route action that sets its single string as StringRouteInfo args on the RouteInfo.
 */
package app.route

import nav.route.RouteInfo

class StringRouteAction(val value: String) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(StringRouteInfo(value))
    }
}
