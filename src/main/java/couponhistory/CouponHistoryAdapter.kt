/*
 * Shows the rows held in items. Divider objects become one-pixel grey lines. Every other row
 * becomes a plain TextView, and its text is built when it is bound: from a CouponHistoryItem's
 * coupon or from a CouponHistoryFooter's time.
 */
package couponhistory

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import couponhistorylist.CouponHistoryDivider
import couponhistorylist.CouponHistoryFooter
import couponhistorylist.CouponHistoryItem
import java.text.DateFormat
import java.util.Date

/** The coupon history's rows: a used coupon (title, store and date), a divider line, or the "updated at" footer. */
class CouponHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows of mixed types; anything other than the three row classes binds as empty text.
     */
    @JvmField var items: ArrayList<Any> = ArrayList()
    @JvmField var context: Context? = null

    override fun getItemCount() = items.size

    /**
     * Only dividers get their own view type; coupon rows and footers share the text type.
     */
    override fun getItemViewType(position: Int) = if (items[position] is CouponHistoryDivider) DIVIDER else TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == DIVIDER) View(parent.context).apply {
            // A height of 1 is one pixel, not one dp.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
            setBackgroundColor(0xFFDDDDDD.toInt())
        } else TextView(parent.context)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider holders are not TextViews, so binding stops here for them.
        val text = holder.itemView as? TextView ?: return
        // usedTime and time are epoch milliseconds, shown as a date only in the default locale's
        // medium style, so the time of day is dropped.
        val format = DateFormat.getDateInstance()
        text.text = when (val row = items[position]) {
            is CouponHistoryItem -> row.data?.let { it.title + "\n" + it.locationName + " " + format.format(Date(it.usedTime)) } ?: ""
            is CouponHistoryFooter -> "Updated " + format.format(Date(row.time))
            else -> ""
        }
    }

    private companion object {
        const val TEXT = 0
        const val DIVIDER = 1
    }
}
