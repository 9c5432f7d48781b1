/*
 * Forwards a row click to the holder's onItemClick with the item's salePageId; nothing happens
 * when it is unset.
 */
package app.hotsale.ranking

import android.view.View
import app.productcard2.ProductCardEntity

class RankingItemClickListener(
    private val holder: RankingViewHolder,
    private val item: ProductCardEntity
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick?.invoke(item.salePageId)
    }
}
