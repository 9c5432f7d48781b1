/*
 * Taps on the cart's gift rows: a gift promotion row (action 0: the whole row) and a gift reason row both
 * report "view the reason" of their row to the holder's listener.
 */
package gifts

import android.view.View

class GiftPromotionClickListener(
    private val holder: GiftPromotionHolder,
    private val item: GiftPromotionItem,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onViewReasonClick(view, holder.adapterPosition)
    }
}

class GiftReasonClickListener(
    private val holder: GiftReasonHolder,
    private val item: GiftReasonItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onViewReasonClick(view, holder.adapterPosition)
    }
}
