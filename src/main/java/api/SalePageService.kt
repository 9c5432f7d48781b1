/*
 * The sale-page endpoints of the shop's backend (served here by stubs/server/routes/product.py).
 */
package api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths are relative to ApiClient's base URL; functions that return Response let the caller read
 * the status, the others hand back only the parsed body.
 */
interface SalePageService {
    /**
     * key goes into the path as given; SalePageApi passes idOrCode through unchanged.
     */
    @GET("webapi/SalePageV2/GetSalePageV2Info/{shopId}/{key}")
    suspend fun getSalePageV2Info(@Path("shopId") shopId: Int, @Path("key") idOrCode: String): Response<SalePageWrapper>

    @GET("webapi/SalePage/GetSalePageList/{shopId}/{salePageId}")
    suspend fun getSalePage(
        @Path("shopId") shopId: Int, @Path("salePageId") salePageId: String, @Query("isXmedia") isXmedia: Boolean
    ): CmsSalePage

    @GET("webapi/SalePage/GetSpecChart/{shopId}/{specChartId}")
    suspend fun getSpecChart(
        @Path("shopId") shopId: Int, @Path("specChartId") specChartId: Int, @Query("code") code: String
    ): SpecChartResponse

    /**
     * The SKU ids go as a JSON array in the body; each answer row carries one SKU's id with its
     * selling and stock quantities.
     */
    @POST("webapi/SalePage/GetSellingQty")
    suspend fun getSellingQty(@Body skuIds: List<Int>): List<SellingQty>

    /**
     * Entries may be null, so callers must skip them before getId.
     */
    @GET("webapi/BackInStock/GetSkuList/{shopId}/{salePageId}")
    suspend fun getBackInStockSkuList(@Path("shopId") shopId: Int, @Path("salePageId") salePageId: String): List<BackInStockSku?>

    @GET("webapi/BackInStock/GetSalePageList/{shopId}")
    suspend fun getBackInStockSalePageList(@Path("shopId") shopId: Int): List<BackInStockSalePage>

    @POST("webapi/BackInStock/Subscribe")
    suspend fun subscribeBackInStock(@Body request: BackInStockRequest): ReturnCode

    @POST("webapi/BackInStock/Cancel")
    suspend fun cancelBackInStock(@Body request: BackInStockRequest): ReturnCode

    /**
     * Returns the Response, so a caller checks the status before reading the ReturnCode.
     */
    @POST("webapi/ShoppingCart/InsertItem")
    suspend fun getAddToShoppingCartCoroutine(@Body request: AddToShoppingCartRequest): Response<ReturnCode>
}

class SpecChartResponse(private val data: Data?) {
    class Data(private val content: String?) {
        fun getContent(): String? = content
    }

    /**
     * A missing data block gives an empty Data, so getData().getContent() yields null instead of
     * throwing.
     */
    fun getData(): Data = data ?: Data(null)
}

/**
 * Field names keep the server's capitalised JSON keys, which Gson matches by name.
 */
data class SellingQty(val SaleProductSKUId: Long, val SellingQty: Int, val StockQty: Int)

/** A sale page on which the member asked for a back-in-stock alert. */
class BackInStockSalePage(val salePageId: Int, val title: String)

class BackInStockSku(private val id: String?) {
    fun getId(): String? = id
}

/**
 * Shared by subscribe and cancel; skuId is a Long like SaleProductSKUId.
 */
data class BackInStockRequest(val shopId: Int, val salePageId: Int, val skuId: Long)
