/*
 * Lists the sort orders for sale page lists, each pairing the order-type string used as a key with
 * the string resource for its label.
 */
package com.torlanix.category

import androidx.annotation.StringRes
import appres.StringR
import sort.SortOrder

enum class SalePageOrder private constructor(
    override val orderType: String,
    @StringRes override val resourceId: Int
) : SortOrder {
    c("Curator", StringR.salepage_order_c),
    n("Newest", StringR.search_order_n),
    s("Sales", StringR.salepage_order_s),
    p("PageView", StringR.salepage_order_p),
    l("PriceLowToHigh", StringR.search_order_l),
    h("PriceHighToLow", StringR.search_order_h);

    companion object {
        /**
         * Matching ignores case, so "newest" finds n; a null or unknown string returns null.
         */
        @JvmStatic
        fun getByOrderType(orderType: String?): SortOrder? = SalePageOrder.entries.find { it.orderType.equals(orderType, ignoreCase = true) }
    }
}
