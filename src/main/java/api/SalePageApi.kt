/*
 * The sale-page calls, made through the app's one Retrofit instance (ApiClient).
 */
package api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * Only getSalePageV2Info reads a Response; the other calls return the parsed body directly, so an
 * HTTP error there throws from Retrofit instead of giving null.
 */
object SalePageApi {
    /**
     * Created on first use, so ApiClient.init must have run before any call here.
     */
    val service: SalePageService by lazy { ApiClient.create(SalePageService::class.java) }

    /** A page that the server doesn't hold gives null. */
    suspend fun getSalePageV2Info(shopId: Int, idOrCode: String): SalePageWrapper? =
        service.getSalePageV2Info(shopId, idOrCode).body()

    suspend fun getSalePage(shopId: Int, salePageId: String, isXmedia: Boolean): CmsSalePage =
        service.getSalePage(shopId, salePageId, isXmedia)

    suspend fun getSpecChart(shopId: Int, specChartId: Int, code: String): SpecChartResponse =
        service.getSpecChart(shopId, specChartId, code)

    suspend fun getSellingQty(skuIds: List<Int>): List<SellingQty> = service.getSellingQty(skuIds)

    /**
     * Subscribe and cancel send the same BackInStockRequest body and differ only in endpoint.
     */
    suspend fun subscribeBackInStock(shopId: Int, salePageId: Int, skuId: Long): ReturnCode =
        service.subscribeBackInStock(BackInStockRequest(shopId, salePageId, skuId))

    suspend fun cancelBackInStock(shopId: Int, salePageId: Int, skuId: Long): ReturnCode =
        service.cancelBackInStock(BackInStockRequest(shopId, salePageId, skuId))
}
