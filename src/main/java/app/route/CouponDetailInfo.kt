/*
 * The route args of CouponDetail: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class CouponDetailInfo(
    private val couponId: Long,
    private val shopCategoryId: Long,
    private val from: String,
) : () -> Bundle {
    /**
     * Every call builds a fresh Bundle. Its keys are the constructor's parameter names, so the
     * destination must read couponId and shopCategoryId as Longs and from as a String under these
     * exact strings.
     */
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(Long::class.java, this, couponId, "couponId")
        RouteArgsBundler.put(Long::class.java, this, shopCategoryId, "shopCategoryId")
        RouteArgsBundler.put(String::class.java, this, from, "from")
    }
}
