/*
 * The first screen's state, shared in the product page's activity: the page's sale-page data (the page's own
 * LiveData, which the product page puts here before it makes its screens) and the recommendation module.
 */
package com.torlanix.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.productcard2.ProductCardEntity
import com.torlanix.data.model.salepagev2info.SalePageWrapper

class FirstScreenViewModel : ViewModel() {
    /** Whether the recommendation row shows, and the products that it shows. */
    class RecommendModule {
        class UiState {
            val isVisible: LiveData<Boolean> = MutableLiveData(false)
        }

        val uiState = UiState()
        val recommendData = ArrayList<ProductCardEntity>()
    }

    val recommendModule = RecommendModule()
    val salePageData = MutableLiveData<LiveData<SalePageWrapper>>()
}
