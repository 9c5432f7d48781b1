/*
 * The shop's promotion list: newest first, a page at a time; the next page loads when the list's end shows.
 */
package com.torlanix.module.promotion.ui.list

internal class PromoteTabFragment : PromotionDiscountDataFragment() {
    private var page = INITIAL_PAGE

    override fun loadFirstPage() {
        callShopPromotionDiscountListApi(ORDER_BY, INITIAL_PAGE, false, LIST_TYPE) { page = INITIAL_PAGE }
    }

    override fun loadMoreStores() {
        callShopPromotionDiscountListApi(ORDER_BY, page + 1, true, LIST_TYPE) { discount ->
            if (!discount.data?.promotionList.isNullOrEmpty()) page++
        }
    }

    override fun onRefresh() {
        loadFirstPage()
    }

    override fun initializeViews() {
        initRefreshLayout()
        hideFloatingToolbox()
    }

    private companion object {
        const val ORDER_BY = "Newest"
        const val LIST_TYPE = "All"
    }
}
