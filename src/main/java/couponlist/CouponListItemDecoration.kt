package couponlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import l5.DisplayUtils

/** Puts an 8dp gap under every row of the coupon list. */
class CouponListItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = DisplayUtils.dpToPx(8f, view.resources.displayMetrics)
    }
}
