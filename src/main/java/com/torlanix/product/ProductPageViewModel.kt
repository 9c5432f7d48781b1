/*
 * Loads the product page's sale page (by id, or by code for a hidden page) and the member's
 * back-in-stock SKU ids from the server. loadingEvent is true while a page loads; a page that
 * can't be had posts the server's return code (null when the server can't be reached) to
 * errorEvent.
 */
package com.torlanix.product

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.SalePageApi
import backinstock.BackInStockRepo
import com.google.gson.Gson
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.launch

class ProductPageViewModel(private val stateHolder: ProductPageStateHolder) : ViewModel() {
    private val _salePageData = MutableLiveData<SalePageWrapper>()
    private val _loadingEvent = MutableLiveData<Boolean>()
    private val _errorEvent = MutableLiveData<String?>()
    private val _backInStockSkuIds = MutableLiveData<List<String>>()

    val salePageData: LiveData<SalePageWrapper> = _salePageData
    val loadingEvent: LiveData<Boolean> = _loadingEvent
    val errorEvent: LiveData<String?> = _errorEvent
    val backInStockSkuIds: LiveData<List<String>> = _backInStockSkuIds

    fun fetchSalePage(shopId: Int, idOrCode: String) {
        _loadingEvent.value = true
        viewModelScope.launch {
            try {
                val response = SalePageApi.service.getSalePageV2Info(shopId, idOrCode)
                val page = response.body()
                if (response.isSuccessful && page != null) {
                    stateHolder.salePage = page
                    _salePageData.value = page
                } else {
                    val error = response.errorBody()?.string()?.let { Gson().fromJson(it, ReturnCode::class.java) }
                    _errorEvent.value = error?.ReturnCode
                }
            } catch (e: Exception) {
                _errorEvent.value = null
            } finally {
                _loadingEvent.value = false
            }
        }
    }

    /** Keeps the ids it had when the list can't be fetched. */
    fun fetchBackInStockSkuIds(memberCode: String, salePageId: String) {
        viewModelScope.launch {
            try {
                _backInStockSkuIds.value = BackInStockRepo().getSkuList(salePageId).mapNotNull { it?.getId() }
            } catch (e: Exception) {
            }
        }
    }
}
