/*
 * Promotion and shop endpoints of the backend, served by Retrofit through api.ApiClient.
 */
package y2

import com.torlanix.data.model.currencyrate.CurrencyExchangeRateResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailResponse
import com.torlanix.data.model.promotion.v3.PromotionUserScopesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PromotionApiService {
    @GET("webapi/CurrencyExchangeRate/GetList")
    suspend fun getCurrencyExchangeRate(@Query("shopId") shopId: Int): Response<CurrencyExchangeRateResponse>

    @GET("webapi/PromotionEngine/CheckUserScopes")
    suspend fun checkUserScopes(@Query("shopId") shopId: Int, @Query("promotionId") promotionId: Int): PromotionUserScopesResponse

    @GET("webapi/PromotionEngine/GetDetail")
    suspend fun getDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("appId") appId: String,
        @Query("source") source: String,
        @Query("memberCardId") memberCardId: Long
    ): PromotionEngineDetailResponse

    @GET("webapi/Promotion/GetShopPromotionDiscountList")
    suspend fun getShopPromotionDiscountList(
        @Query("shopId") shopId: Int,
        @Query("shopKey") shopKey: String,
        @Query("orderBy") orderBy: String,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("promotionListType") promotionListType: String,
        @Query("source") source: String,
        @Query("crmMemberCardId") crmMemberCardId: Int?,
        @Query("sourcePage") sourcePage: String
    ): PromotionDiscount
}
