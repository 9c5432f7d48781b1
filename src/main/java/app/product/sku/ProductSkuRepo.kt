/*
 * Runs the network work for the SKU picker against a shared SkuDataSource. It reads the current
 * productInfo and writes results back into that source's fields rather than returning them, except
 * for the add-to-cart call. loadSalePage must have filled productInfo first, otherwise the sale
 * page id and SKU list these calls use are the empty defaults.
 */
package app.product.sku

import api.SalePageApi
import api.SalePageService

import backinstock.BackInStockRepo

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.product.data.SpecChartData
import couponlist.MemberApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import tracking.AppEventTracking

class ProductSkuRepo(private val dataSource: SkuDataSource) {

    suspend fun addItemToShoppingCart(
        quantity: Int,
        sku: RouteResourceIds,
        pointsPayItem: PointsPayItem?,
        insertItemOption: InsertItemOption
    ): ReturnCode? {
        // Defaults send a plain purchase: an empty market type and points-pay id 0.
        var pointsPayId: Int = 0
        var marketType = ""
        // A points-pay item with zero points is treated as a normal purchase.
        if (pointsPayItem != null && pointsPayItem.pairsPoints != 0) {
            marketType = "PointsPay"
            pointsPayId = pointsPayItem.pointsPayId
        }

        // The flag is set before the request is sent, so it is true even if the call fails.
        AppEventTracking.isAddToCartTriggered = true
        // Sent as the signed-in member, whose cart the item joins.
        return MemberApi.create(dataSource.context, SalePageService::class.java).getAddToShoppingCartCoroutine(
            AddToShoppingCartRequest(
                AppConfig.getShopId(),
                dataSource.productInfo.salePageId,
                sku.skuId,
                quantity,
                marketType,
                pointsPayId,
                true,
                insertItemOption
            )
        ).body()
    }

    /**
     * Returns without touching specChartHtml when the id or code is missing, so any earlier HTML
     * stays in place.
     */
    suspend fun getSpecChartHTMLContent(data: SpecChartData) {
        if (data.specChartId == null) return
        if (data.specChartCode.isNullOrEmpty()) return

        val shopId = AppConfig.getShopId()
        // The fetch runs on Dispatchers.IO. The caller's context is restored before the result is
        // stored.
        val response = withContext(Dispatchers.IO) {
            SalePageApi.getSpecChart(
                shopId,
                data.specChartId,
                data.specChartCode
            )
        }

        // Null content is stored as an empty string.
        dataSource.specChartHtml = response.getData().getContent() ?: ""
    }

    /**
     * Replaces memberCollectionIds with the ids of the returned items, dropping null items and
     * null ids.
     */
    suspend fun updateBackInStockList () {
        val salePageId = dataSource.productInfo.salePageId.toString()
        dataSource.memberCollectionIds = (BackInStockRepo().getSkuList(salePageId)
            .mapNotNull { collectionListItemDelegate ->
                collectionListItemDelegate?.getId()
            })
    }
    /**
     * Refreshes only limitQty and stockQty for each SKU. The order and all other fields stay
     * unchanged.
     */
    suspend fun updateSellingQty () {
        val skuIds = dataSource.productInfo.skuPropertySetList.map{
            it.skuId.toInt()
        }

        val qtyList = withContext(Dispatchers.IO) { SalePageApi.getSellingQty(skuIds) }

        val currentData = dataSource.productInfo
        // SKUs are matched by skuId. A SKU missing from the response keeps its old quantities.
        val newSkuPropertySetList = currentData.skuPropertySetList.map { currentSku ->
            val qty = qtyList.find { currentSku.skuId == it.SaleProductSKUId }
            qty?.let {
                currentSku.copy(
                    limitQty = it.SellingQty,
                    stockQty = it.StockQty
                )
            } ?: currentSku.copy()
        }

        // A new ProductInfo is assigned instead of changing the old one, so a reader holding the
        // previous instance still sees the old quantities.
        val updateData = currentData.copy(skuPropertySetList = newSkuPropertySetList)
        dataSource.productInfo = updateData
    }
}
