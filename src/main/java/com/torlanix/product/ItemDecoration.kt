/*
 * Spaces the product page's rows by the margins that their adapter keeps for them.
 */
package com.torlanix.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ProductBaseAdapter ?: return
        val margin = adapter.margins.getOrNull(parent.getChildAdapterPosition(view)) ?: return
        outRect.set(margin.left, margin.top, margin.right, 0)
    }
}
