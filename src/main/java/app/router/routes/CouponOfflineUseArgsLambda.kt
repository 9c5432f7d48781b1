/*
 * Copies CouponOfflineUseActivityArgs into the route args.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class CouponOfflineUseArgsLambda(private val routeArgs: CouponOfflineUseActivityArgs) : (RouteInfo) -> Unit {
    /**
     * Overwrites routeInfo.routeArgs with a new Bundle holding only couponId, a Long under
     * "couponId". Any args set on the RouteInfo before are dropped, not merged.
     */
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.routeArgs = Bundle().apply {
            RouteArgsBundler.put(Long::class.java, this, routeArgs.couponId, "couponId")
        }
    }
}
