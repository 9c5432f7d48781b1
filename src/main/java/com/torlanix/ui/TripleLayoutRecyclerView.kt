/*
 * A RecyclerView whose grid shows viewSpan items a row: the span is handed to its GridLayoutManager, whether that
 * is set before or after the span.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TripleLayoutRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var viewSpan = 0

    fun setViewSpan(span: Int) {
        viewSpan = span
        (layoutManager as? GridLayoutManager)?.spanCount = span
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        if (layout is GridLayoutManager && viewSpan > 0) layout.spanCount = viewSpan
        super.setLayoutManager(layout)
    }
}
