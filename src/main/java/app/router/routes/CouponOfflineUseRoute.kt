/*
 * Builds route metadata for the offline coupon screen from its key string, then attaches a lambda
 * that applies routeArgs to the route info.
 */
package app.router.routes

import app.route.RouteFactory
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteMetaFactory

internal fun RouteFactory.createCouponOfflineUseRoute(
    routeArgs: CouponOfflineUseActivityArgs
): RouteMeta {
    val meta = RouteMetaFactory.build("com.torlanix.module.coupon.router.CouponOfflineUse")
    meta.withInfo(CouponOfflineUseArgsLambda(routeArgs))
    return meta
}
