/*
 * One row of the hot-sale ranking: the rank text, the top badge and the product card, with the sale page the row
 * shows and what a tap on it opens.
 */
package app.hotsale.ranking

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

class RankingViewHolder(
    itemView: View,
    val onItemClick: ((Int) -> Unit)?,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(itemView) {
    var salePageId = 0
    val rankText: View = itemView.findViewById(R.id.hot_sale_ranking_rank)
    val topBadge: View = itemView.findViewById(R.id.hot_sale_ranking_top_badge)
    val productCard: View = itemView.findViewById(R.id.hot_sale_ranking_product_card)
}
