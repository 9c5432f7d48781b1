/*
 * A sale page row of the promotion sale page list; a tap reports the row and its tab to the listener.
 */
package salepage

import android.view.View
import com.torlanix.module.promotion.ui.v3.salepagelist.SalePageListAdapter
import salepagewrapper.ItemWrapper

class SalePageItemViewHolder(itemView: View, val listener: SalePageListAdapter.OnItemClickListener?) :
    BaseItemViewHolder<ItemWrapper>(itemView) {
    override fun bind(position: Int, wrapper: ItemWrapper) {
        itemView.setOnClickListener { FilterCountCallback(this, wrapper, position).invoke() }
    }
}
