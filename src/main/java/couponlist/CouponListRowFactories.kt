package couponlist

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.ui.list.CouponListView
import items.CouponListItem
import keyin.KeyInView

/** Makes the coupon list's header row: the key-in field when there is one. */
class CouponListHeaderFactory(private val listView: CouponListView) {
    fun create(parent: ViewGroup, keyInView: KeyInView?): RecyclerView.ViewHolder {
        val frame = FrameLayout(parent.context)
        keyInView?.let { (it.parent as? ViewGroup)?.removeView(it); frame.addView(it) }
        return object : RecyclerView.ViewHolder(frame) {}
    }
}

/** Makes the coupon list's footer row. */
class CouponListFooterFactory(private val listView: CouponListView) {
    fun create(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}
}

/** Makes the coupon rows: the coupon's title and its state (take it, taken, or gone). */
class CouponListItemFactory(private val listView: CouponListView) {
    fun create(parent: ViewGroup): RecyclerView.ViewHolder = Holder(LinearLayout(parent.context))

    class Holder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val title = TextView(row.context).also { row.addView(it) }
        val state = TextView(row.context).also { row.addView(it) }

        fun bind(item: CouponListItem, onClick: () -> Unit) {
            title.text = item.title
            state.text = when {
                item.isTaken -> "Taken"
                item.enabled -> "Take"
                else -> "Unavailable"
            }
            row.setOnClickListener { onClick() }
        }
    }
}
