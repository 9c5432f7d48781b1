/*
 * The coupon selector's row spacing and the observer that hands its rows to its adapter.
 */
package couponlist

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import couponselection.CouponListAdapter
import couponselection.CouponWrapper
import display.DisplayUtils

/** 8dp between the coupon rows. */
class CouponItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = DisplayUtils.dpToPx(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, 0)
    }
}

class CouponWrapperObserver(private val adapter: CouponListAdapter) : (List<CouponWrapper>) -> Unit {
    override fun invoke(rows: List<CouponWrapper>) = adapter.submit(rows)
}
