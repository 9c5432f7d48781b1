/*
 * The first screen's list: it hands every scroll to its scroll listeners, and keeps the scroll offset that they
 * compute and the image pager's last measured height (both survive recreation through the first screen's state).
 */
package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ProductRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var computedScrollY = 0
    var viewPagerCacheHeight = 0
    val scrollListeners = ArrayList<OnScrollListener>()

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scrollListeners.forEach { it.onScrolled(this, dx, dy) }
    }
}
