package coupon2

import android.view.View

/** The my-coupon empty view's button: leads to the coupon list, where coupons are taken. */
class RouteResourceIds(private val view: MyCouponView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.onGoToCouponList?.invoke()
    }
}
