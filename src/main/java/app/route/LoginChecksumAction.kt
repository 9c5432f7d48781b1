/*
 * A route action that packs its five constructor values, in order, into LoginChecksumStateInfo and
 * sets them as route args.
 */
package app.route

import nav.route.RouteInfo

class LoginChecksumAction(
    val title: String,
    val value: String,
    val verified: Boolean,
    val type: Int,
    val enabled: Boolean
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(LoginChecksumStateInfo(title, value, verified, type, enabled))
    }
}
