/*
 * The route args of CouponSelectStore: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class CouponSelectStoreInfo(
    private val couponJsonStr: String,
    private val couponSelectStoreUrl: String,
) : () -> Bundle {
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(String::class.java, this, couponJsonStr, "couponJsonStr")
        RouteArgsBundler.put(String::class.java, this, couponSelectStoreUrl, "couponSelectStoreUrl")
    }
}
