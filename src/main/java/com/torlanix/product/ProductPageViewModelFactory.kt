/*
 * What the product page's view models are made from: the shop id (ProductPageViewModelFactory),
 * the page's state (ProductPageStateHolder, which holds the loaded sale page), and the activity
 * that hosts them; ProductPageViewModelFactoryImpl makes the ProductPageViewModel.
 */
package com.torlanix.product

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.data.model.salepagev2info.SalePageWrapper

class ProductPageViewModelFactory(val activity: Activity) {
    var shopId: Int = 0
}

class ProductPageStateHolder {
    var salePage: SalePageWrapper? = null
}

class ProductPageActivityStateProvider(val activity: Activity)

class ProductPageActivityViewModelProvider(val activity: Activity)

class ProductPageViewModelFactoryImpl(
    private val factory: ProductPageViewModelFactory,
    private val stateProvider: ProductPageActivityStateProvider,
    private val viewModelProvider: ProductPageActivityViewModelProvider,
    private val stateHolder: ProductPageStateHolder,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(ProductPageViewModel::class.java)) { "Unknown view model $modelClass" }
        return ProductPageViewModel(stateHolder) as T
    }
}
