/*
 * A route action that passes its URL, link type, action and flags to RouteInfo as
 * ExternalDestinationWithLinkInfo.
 */
package app.route

import nav.route.RouteInfo

class ExternalDestinationWithLinkAction(val dataUrl: String, val linkType: Int, val action: String, val flags: Int) :
    (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(ExternalDestinationWithLinkInfo(dataUrl, linkType, action, flags))
    }
}
