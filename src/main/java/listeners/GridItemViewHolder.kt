/*
 * A cell of a grid (a drawer's or the search page's): bound to an item, a tap tells onItemClickListener the
 * item's key and wrapper (ActionClickListener kind 0).
 */
package listeners

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import griditem.ItemWrapper

class GridItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun interface OnItemClickListener {
        fun onItemClick(key: String, wrapper: ItemWrapper)
    }

    class ItemData(val key: String, val wrapper: ItemWrapper)

    var onItemClickListener: OnItemClickListener? = null
    lateinit var itemData: ItemData
        private set

    val context: Context get() = itemView.context

    fun bind(data: ItemData) {
        itemData = data
        (itemView as? TextView)?.text = data.wrapper.title
        itemView.setOnClickListener(ActionClickListener(ActionClickListener.ITEM_CLICK_LISTENER_NOTIFY_ACTION, this, data.wrapper))
    }

    /** A shipping-weight cell opens the profile's weight page (ShippingWeightClickListener). */
    fun bindShippingWeight(profile: ShippingWeightProfile) {
        itemView.setOnClickListener(ShippingWeightClickListener(profile, this))
    }
}
