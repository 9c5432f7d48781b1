/*
 * A row holder of the check-sale-page list, bound with its item; rows with fixed content bind nothing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: T) = Unit
}
