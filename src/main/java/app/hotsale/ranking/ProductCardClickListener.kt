/*
 * A tap on a ranking row's product card: kind 0, the only one the ranking sets, opens the card's sale page through
 * the holder, as a tap on the row does.
 */
package app.hotsale.ranking

import android.view.View
import app.productcard2.ProductCardEntity

class ProductCardClickListener(
    private val kind: Int,
    private val holder: RankingViewHolder,
    private val item: ProductCardEntity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) holder.onItemClick?.invoke(item.salePageId)
    }
}
