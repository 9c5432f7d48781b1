/*
 * ListAdapter for the hot-sale ranking that shows each ProductCardEntity as a RankingViewHolder
 * with a 1-based rank, a top badge and a product card. Binding stores the salePageId on the holder
 * and sets click listeners. Attach and detach then bind and unbind the card's lifecycle content,
 * using that id and the owners given to the adapter.
 */
package app.hotsale.ranking

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.productcard.ProductCardLifecycleBinder
import app.productcard2.ProductCardEntity
import router.productPageRoute
import com.torlanix.productcard.view.ProductCardListView

class HotSaleRankingAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = getItem(position)
        if (holder is RankingViewHolder) {
            holder.salePageId = entity.salePageId
            val context = holder.itemView.context
            holder.itemView.contentDescription = String.format(context.getString(R.string.content_des_hot_sale_rank_product_card), entity.salePageId.toString())

            // Rank comes from the adapter position, e.g. position 0 shows 1 and is the only row
            // with the badge.
            val rank = position + 1
            (holder.rankText as TextView).text = rank.toString()
            // Both branches set visibility because holders are recycled, so a holder that once
            // showed rank 1 has to hide its badge again.
            if (rank == 1) {
                (holder.topBadge as ImageView).visibility = View.VISIBLE
            } else {
                (holder.topBadge as ImageView).visibility = View.INVISIBLE
            }

            // Ranks of three digits, e.g. 100, drop from 30dp to 24dp text.
            if (rank > 99) {
                (holder.rankText as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            } else {
                (holder.rankText as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
            }

            holder.itemView.setOnClickListener(RankingItemClickListener(holder, entity))

            (holder.productCard as ProductCardListView).setOnClickListener(ProductCardClickListener(0, holder, entity))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The lambda receives the salePageId from RankingItemClickListener and navigates to that
        // sale page.
        return RankingViewHolder(
            LayoutInflater.from(context).inflate(R.layout.hot_sale_ranking_product_card_v2, parent, false),
            { position -> productPageRoute(position, false).navigate(context, null) },
            viewModelStoreOwner,
            lifecycleOwner
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is RankingViewHolder) {
            // Binding needs both owners and a card that implements ProductCardLifecycleBinder; if
            // any is missing, the attach leaves the card unbound.
            val viewModelStoreOwner = holder.viewModelStoreOwner ?: return
            val lifecycleOwner = holder.lifecycleOwner ?: return
            val productCard = holder.productCard as? ProductCardLifecycleBinder ?: return
            // Uses the salePageId that onBindViewHolder stored on this holder.
            productCard.bind(viewModelStoreOwner, lifecycleOwner, holder.salePageId)
        }
    }

    override fun onCurrentListChanged(previousList: MutableList<ProductCardEntity>, currentList: MutableList<ProductCardEntity>) {
        // Ranks and the top badge come from positions, so every row is bound again when the list changes.
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Pairs each attach-time bind with an unbind; cards that are not binders are skipped.
        if (holder is RankingViewHolder) {
            (holder.productCard as? ProductCardLifecycleBinder)?.unbind()
        }
    }

    /**
     * Items are the same only when they are the identical instance, and their contents compare by
     * salePageId alone.
     */
    class RankingDiffCallback : DiffUtil.ItemCallback<ProductCardEntity>() {
        override fun areItemsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean {
            return oldItem.salePageId == newItem.salePageId
        }

    }

    companion object {
        /**
         * A single callback instance is shared by all adapters through the ListAdapter
         * constructor.
         */
        private val diffCallback = RankingDiffCallback()
    }
}
