/*
 * The args of the SalePageListFragment route.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import category.CategoryType
import salepage.SalePageFilter

/**
 * Carries the list's category, filter and source; toBundle puts each field under a key equal to
 * its own name.
 */
class SalePageListFragmentArgs(
    val salePageCategoryId: Int,
    val categoryType: CategoryType,
    val categoryFilter: SalePageFilter?,
    val startFromCategory: String?,
    val sourceType: Int,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("salePageCategoryId", salePageCategoryId)
        // Both enum-like values go in through putSerializable, and a null filter or start category
        // is still stored, as a null under its key.
        putSerializable("categoryType", categoryType)
        putSerializable("categoryFilter", categoryFilter)
        putString("startFromCategory", startFromCategory)
        putInt("sourceType", sourceType)
    }
}
