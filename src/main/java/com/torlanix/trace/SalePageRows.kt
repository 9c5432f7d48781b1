/*
 * The list of the trace list's tabs and of the search page: one row per sale page with its title, which opens its
 * product page, or "Nothing here yet" when there is none.
 */
package com.torlanix.trace

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import router.productPageRouteById

class SalePageRows(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    /** Shows the pages as (sale page id, title) pairs. */
    fun showSalePages(pages: List<Pair<Int, String>>) {
        removeAllViews()
        if (pages.isEmpty()) addView(TextView(context).apply { setText(app.R.string.trace_list_empty) })
        pages.forEach { (salePageId, title) ->
            addView(TextView(context).apply {
                text = title
                setPadding(32, 24, 32, 24)
                setOnClickListener { productPageRouteById(salePageId).navigate(it.context, null) }
            })
        }
    }
}

/** A tab's scrolling list. */
fun scrollingRows(rows: SalePageRows): View = ScrollView(rows.context).apply { addView(rows) }
