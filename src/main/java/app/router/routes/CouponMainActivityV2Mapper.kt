/*
 * Converts the coupon list arguments into a route bundle when invoked with a route. The tab is
 * always written. Every other argument is written only when it is non-null, so a missing key marks
 * an unset value.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the coupon list arguments into the route's bundle, skipping unset ones. */
class CouponMainActivityV2Mapper(
    @JvmField val args: CouponMainActivityV2Arg
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        p1.routeArgs = Bundle().apply {
            // Tab and coupon type are written as their name strings, while channel and sort go in
            // under their own types.
            RouteArgsBundler.put(String::class.java, this, args.tab.name, "tab")
            val arg = args.couponType
            if (arg != null) {
                RouteArgsBundler.put(String::class.java, this, arg.name, "couponType")
            }
            // The ids use let rather than a local copy, and either way a null id leaves its key
            // out entirely.
            args.customTypeId?.let { RouteArgsBundler.put(Long::class.java, this, it, "customTypeId") }
            val arg3 = args.channel
            if (arg3 != null) {
                RouteArgsBundler.put(CouponChannel::class.java, this, arg3, "channel")
            }
            args.customCatalogId?.let { RouteArgsBundler.put(Long::class.java, this, it, "customCatalogId") }
            val arg5 = args.sort
            if (arg5 != null) {
                RouteArgsBundler.put(CouponSort::class.java, this, arg5, "sort")
            }
            val arg6 = args.urlSource
            if (arg6 != null) {
                // The URL source is reduced to its value string before it is stored.
                RouteArgsBundler.put(String::class.java, this, arg6.value, "urlSource")
            }
            val arg7 = args.urlCouponCode
            if (arg7 != null) {
                RouteArgsBundler.put(String::class.java, this, arg7, "urlCouponCode")
            }
        }
    }
}
