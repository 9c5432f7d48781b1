/*
 * When invoked with a route, replaces its arguments with a new bundle that holds the coupon id and
 * the coupon type.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the coupon store choice arguments into the route's bundle. */
class CouponStoreChooseActivityMapper(
    @JvmField val args: CouponStoreChooseActivityArg
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        p1.routeArgs = Bundle().apply {
            RouteArgsBundler.put(Long::class.java, this, args.couponId, "couponId")
            // A missing coupon type is stored as an empty string, so the couponType key is always
            // present.
            RouteArgsBundler.put(String::class.java, this, args.couponType?.value ?: "", "couponType")
        }
    }
}
