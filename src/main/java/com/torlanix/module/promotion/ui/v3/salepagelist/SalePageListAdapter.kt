/*
 * The promotion's sale page list: the category filter row first, then one row per sale page.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import promotion.R
import salepage.BaseItemViewHolder
import salepage.SalePageFilterViewHolder
import salepage.SalePageItemViewHolder
import salepagewrapper.CategoryWrapper
import salepagewrapper.ItemWrapper

/**
 * items is kept as given, not copied. listener may be null and is passed unchanged to both holder
 * kinds.
 */
class SalePageListAdapter(
    private val items: List<ItemWrapper>,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<BaseItemViewHolder<*>>() {

    interface OnItemClickListener {
        fun onCategoryClick(item: com.torlanix.categorytree.multilayer.CategoryTreeItem)
        fun onItemClick(item: ItemWrapper, position: Int)
    }

    /**
     * Type 0 is only for CategoryWrapper rows and type 1 is for every other row;
     * onCreateViewHolder relies on exactly these two values.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is CategoryWrapper) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            SalePageFilterViewHolder(inflater.inflate(R.layout.promotion_salepage_filter_row, parent, false), listener)
        } else {
            // Sale page rows use the platform's single-line list layout.
            SalePageItemViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder<*>, position: Int) {
        // The cast to CategoryWrapper holds because a filter holder is only created for type 0,
        // which only CategoryWrapper rows get. Any other holder class is left unbound.
        when (holder) {
            is SalePageFilterViewHolder -> holder.bind(position, items[position] as CategoryWrapper)
            is SalePageItemViewHolder -> holder.bind(position, items[position])
        }
    }

    override fun getItemCount(): Int = items.size
}
