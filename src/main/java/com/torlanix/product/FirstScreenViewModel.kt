/*
 * The first screen's state, shared in the product page's activity: the page's sale-page data (the page's own
 * LiveData, which the product page puts here before it makes its screens) and the recommendation module.
 */
package com.torlanix.product

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.productcard2.ProductCardEntity
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.RecommendProductRequest
import recommend.repo.BaseRepo

class FirstScreenViewModel : ViewModel() {
    /** Whether the recommendation row shows, and the products that it shows. */
    class RecommendModule(private val scope: CoroutineScope) {
        class UiState {
            val isVisible: LiveData<Boolean> = MutableLiveData(false)
        }

        val uiState = UiState()
        val recommendData = ArrayList<ProductCardEntity>()

        /** Loads the cards of the recommended sale pages; the row shows when one of them can be bought. */
        fun load(context: Context, salePageIds: List<String>) {
            val repo = BaseRepo(context.applicationContext)
            scope.launch {
                val wrapper = repo.genRecommendProductWrapper(RecommendProductRequest("", salePageIds), "sale_page", "product_page", false,
                    repo.getRecommendConfig().count)
                recommendData.clear()
                recommendData.addAll(wrapper.list)
                (uiState.isVisible as MutableLiveData).value = recommendData.isNotEmpty()
            }
        }
    }

    val recommendModule = RecommendModule(viewModelScope)
    val salePageData = MutableLiveData<LiveData<SalePageWrapper>>()
}
