/*
 * The groups a sale page belongs to (for example its colour variants): each group's title and the
 * other sale pages of the group, which open on a tap. Shown only while the product card switch for
 * sale-page groups (ProductCardConfig.isSalePageGroupEnable) is on.
 */
package com.torlanix.productcard.view.salepagegroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.productcard.ProductCardConfig
import com.torlanix.data.model.salepagegroup.SalePageGroup

class SalePageGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    enum class PageType { ProductPage }

    fun interface OnGroupItemClickListener {
        fun onGroupItemClick(salePageId: Int)
    }

    private var listener: OnGroupItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnGroupItemClickListener(listener: OnGroupItemClickListener) {
        this.listener = listener
    }

    fun setup(salePageId: Int, groups: List<SalePageGroup>, pageType: PageType) {
        removeAllViews()
        val shown = groups.filter { group -> group.salePageIds.any { it != salePageId } }
        visibility = if (ProductCardConfig(context).isSalePageGroupEnable && shown.isNotEmpty()) View.VISIBLE else View.GONE
        shown.forEach { group ->
            addView(TextView(context).apply { text = group.title })
            group.salePageIds.filter { it != salePageId }.forEach { id ->
                addView(TextView(context).apply {
                    text = id.toString()
                    setOnClickListener { listener?.onGroupItemClick(id) }
                })
            }
        }
    }
}
