/*
 * A route action that sets its title, type and value as ChecksumRouteInfo args.
 */
package app.route

import nav.route.RouteInfo

class ChecksumRouteAction(val title: String, val type: Int, val value: String) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(ChecksumRouteInfo(title, type, value))
    }
}
