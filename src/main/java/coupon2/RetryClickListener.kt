package coupon2

import android.view.View

/** The my-coupon error view's button: loads the list again. */
class RetryClickListener(private val view: MyCouponView) : View.OnClickListener {
    override fun onClick(v: View) {
        view.onRetry?.invoke()
    }
}
