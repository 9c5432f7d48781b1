/*
 * The route args of ShopCouponDetail: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class ShopCouponDetailInfo(
    private val couponId: Long,
    private val isFromCouponDetailActivity: Boolean,
) : () -> Bundle {
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(Long::class.java, this, couponId, "couponId")
        RouteArgsBundler.put(Boolean::class.java, this, isFromCouponDetailActivity, "isFromCouponDetailActivity")
    }
}
