/*
 * The coupon page that a route was opened from, put into the route's args under "couponPageType" (LOGIN: the
 * coupon zone sent a member who isn't logged in to the login page).
 */
package coupon

import android.os.Bundle
import nav.route.RouteInfo

enum class CouponPageType : (RouteInfo) -> Unit {
    LOGIN;

    override fun invoke(info: RouteInfo) {
        info.routeArgs = (info.routeArgs ?: Bundle()).apply { putString("couponPageType", name) }
    }
}
