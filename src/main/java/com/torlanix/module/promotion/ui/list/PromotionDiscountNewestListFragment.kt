/*
 * The VIP member zone's promotions, newest first: one list for the member card, with no further pages.
 */
package com.torlanix.module.promotion.ui.list

internal class PromotionDiscountNewestListFragment : PromotionDiscountDataFragment() {
    override fun loadFirstPage() {
        loadPromotionDiscounts(INITIAL_PAGE, "Newest", "All")
    }

    override fun loadMoreStores() {
        loadPromotionDiscounts(INITIAL_PAGE + 1, "Newest", "All", true)
    }

    override fun onRefresh() {
        loadFirstPage()
    }

    override fun initializeViews() {
        initRefreshLayout()
        hideFloatingToolbox()
    }
}
