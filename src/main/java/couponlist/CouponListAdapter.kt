/*
 * Lays out the coupon list as a header, the coupon rows and a footer. Each holder is built by the
 * factory set for its type. Only coupon rows are bound, and a tap on one reaches itemClickListener
 * with its couponList index. All three factories must be set before the list is shown.
 */
package couponlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import items.CouponListItem
import keyin.KeyInView
import tracking.CouponAnalyticsTracker

/**
 * The coupon list's rows: a header (the key-in field), one row per coupon, and a footer. Row n of couponList is
 * adapter position n + 1.
 */
class CouponListAdapter(
    private val pageHelper: CouponAnalyticsTracker?,
    private val keyInView: KeyInView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var couponList: List<CouponListItem> = emptyList()
    @JvmField var headerFactory: CouponListHeaderFactory? = null
    @JvmField var footerFactory: CouponListFooterFactory? = null
    @JvmField var itemFactory: CouponListItemFactory? = null
    @JvmField var itemClickListener: ItemClickListener? = null

    /**
     * Two extra positions for the header and footer, so an empty list still has 2 rows: header at
     * 0, footer at 1.
     */
    override fun getItemCount() = couponList.size + 2

    override fun getItemViewType(position: Int) = when (position) {
        0 -> HEADER
        // With 3 coupons itemCount is 5: 0 is the header, 1 to 3 are coupons, 4 is the footer.
        itemCount - 1 -> FOOTER
        else -> ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // A factory left null throws here when the first row of its type is created.
        HEADER -> headerFactory!!.create(parent, keyInView)
        FOOTER -> footerFactory!!.create(parent)
        else -> itemFactory!!.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CouponListItemFactory.Holder) {
            // Position 2 binds couponList[1], and a tap on it reports index 1.
            holder.bind(couponList[position - 1]) { itemClickListener?.onItemClick(position - 1) }
        }
    }

    private companion object {
        const val HEADER = 0
        const val ITEM = 1
        const val FOOTER = 2
    }
}
