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
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Methods returning Response<...> leave status checks to the caller. The others return the parsed
 * body, so Retrofit throws HttpException on a non-2xx answer. PromotionApiClient creates the one
 * instance lazily and wraps most of these methods.
 */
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

    /**
     * Retrofit leaves a null crmMemberCardId out of the URL, so only a member card's list sends
     * that parameter. sourcePage arrives as an enum constant's name.
     */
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

    /**
     * Both favourite calls are POSTs that carry their ids in the query string. addFavorite returns
     * the bare FavoriteResponse, and addFavoriteFlow turns a null Data into an exception.
     */
    @POST("webapi/MemberCollection/Insert")
    suspend fun addFavorite(
        @Query("shopId") shopId: Int, @Query("salePageId") salePageId: String, @Query("memberId") memberId: String
    ): FavoriteResponse

    /**
     * Unlike addFavorite, this takes numeric ids and wraps the answer in Response, so an error
     * status comes back rather than being thrown.
     */
    @POST("webapi/MemberCollection/Delete")
    suspend fun removeFavorite(
        @Query("shopId") shopId: Int, @Query("salePageId") salePageId: Int, @Query("memberId") memberId: Long
    ): Response<FavoriteResponse>
}

/** The answer to a favourite change: the sale page's id on success, else the server's code and message. */
class FavoriteResponse(val ReturnCode: String?, val Message: String?, val Data: String?)
