package couponhistory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Pads the coupon history's rows: 16dp at the sides, 8dp above and below. */
class CouponHistoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        outRect.set((16 * density).toInt(), (8 * density).toInt(), (16 * density).toInt(), (8 * density).toInt())
    }
}
