/*
 * A route action that wraps its Bundle in LoginMainBundleInfo and sets it as route args.
 */
package app.route

import android.os.Bundle
import nav.route.RouteInfo

class LoginMainBundleAction(val bundle: Bundle) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(LoginMainBundleInfo(bundle))
    }
}
