/*
 * The rows of the promotion list: name, labels and period; a click hands the promotion's id and display
 * type to the listener.
 */
package com.torlanix.module.promotion.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import promotionresources.IdResources
import promotionresources.LayoutResources
import viewdata.PromotionDisplayType
import viewdata.PromotionItemViewData

/**
 * items is a plain mutable list. Changing it does not redraw the rows until the adapter is
 * notified.
 */
class PromotionDiscountAdapter : RecyclerView.Adapter<PromotionDiscountAdapter.ItemHolder>() {
    val items: MutableList<PromotionItemViewData> = ArrayList()
    /**
     * Gets the clicked promotion's id and display type. While it is null, taps on a row do
     * nothing.
     */
    var listener: ((Int, PromotionDisplayType) -> Unit)? = null

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(IdResources.promotion_item_name)
        val labels: TextView = view.findViewById(IdResources.promotion_item_labels)
        val date: TextView = view.findViewById(IdResources.promotion_item_date)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.promotion_discount_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Labels are joined with " · ": ["New", "VIP"] gives "New · VIP", and an empty list gives
        // empty text.
        holder.labels.text = item.labels.joinToString(" · ")
        holder.date.text = item.dateText
        // The listener is set again on every bind so a recycled row reports the item it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener { listener?.invoke(item.promotionId, item.displayType) }
    }
}
