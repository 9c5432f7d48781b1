/*
 * A route action that stores the coupon JSON and URL as CouponSelectStoreInfo route args.
 */
package app.route

import nav.route.RouteInfo

class ExternalLinkAction(
    val couponJsonStr: String, val couponSelectStoreUrl: String,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs(CouponSelectStoreInfo(couponJsonStr, couponSelectStoreUrl))
    }
}
