/*
 * The check-sale-page list: one holder per block, bound with its BlockWrapper.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import blocks.BlockWrapper

class CheckSalePageAdapter(
    private val blocks: List<BlockWrapper>,
    private val createHolder: (parent: android.view.ViewGroup, block: BlockWrapper) -> BaseViewHolder
) : RecyclerView.Adapter<CheckSalePageAdapter.BaseViewHolder>() {

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(blockWrapper: BlockWrapper)
    }

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder = createHolder(parent, blocks[viewType])

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(blocks[position])

    override fun getItemCount(): Int = blocks.size
}
