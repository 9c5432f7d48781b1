/*
 * The route args of CouponSelectStoreWebView: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class CouponSelectStoreWebViewInfo(
    private val couponJsonStr: String,
    private val vipMallUrl: String?,
) : () -> Bundle {
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(String::class.java, this, couponJsonStr, "couponJsonStr")
        RouteArgsBundler.put(String::class.java, this, vipMallUrl, "vipMallUrl")
    }
}
