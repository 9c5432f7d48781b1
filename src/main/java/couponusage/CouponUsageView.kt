/*
 * A row that shows one coupon used at checkout: its name on the left, its discount on the right.
 */
package couponusage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class CouponUsageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private val titleView = TextView(context)
    private val discountView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(discountView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(couponUsage: CouponUsage) {
        titleView.text = couponUsage.title
        discountView.text = couponUsage.discount
    }
}
