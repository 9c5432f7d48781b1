/*
 * A promotion's basket in its plainest form: the picked items, or the empty hint while there are none. A tap on
 * the empty hint (f_2 kind 2) closes the basket.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.login.widget.f_2
import com.torlanix.R

class PromotionBasketLayout(context: Context) : LinearLayout(context) {
    val emptyLayout = TextView(context).apply { setText(R.string.promotion_basket_empty) }
    var isExpanded = true
        private set

    init {
        orientation = VERTICAL
        addView(emptyLayout)
        emptyLayout.setOnClickListener(f_2(this, 2))
    }

    fun handleEmptyLayoutClick() {
        isExpanded = false
        visibility = View.GONE
    }
}
