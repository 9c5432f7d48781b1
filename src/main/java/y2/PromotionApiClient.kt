/*
 * Holds the promotion service, made once from the shared Retrofit instance.
 */
package y2

import api.ApiClient
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object PromotionApiClient {
    private val promotionService: PromotionApiService by lazy { ApiClient.create(PromotionApiService::class.java) }

    private val memberService: MemberApiService by lazy { ApiClient.create(MemberApiService::class.java) }

    fun getService(): PromotionApiService = promotionService

    fun memberApi(): MemberApiService = memberService

    /** The card form of one sale page (a one-item list), from the sale-page endpoints. */
    suspend fun getSalePage(shopId: Int, salePageId: String, isXmedia: Boolean) =
        api.SalePageApi.getSalePage(shopId, salePageId, isXmedia)

    /** Whether the user's member card may take the promotion (API0001 with the card's id). */
    suspend fun checkUserScopes(shopId: Int, promotionId: Int) = promotionService.checkUserScopes(shopId, promotionId)

    /** The promotion engine's detail of one promotion. */
    /** Adds a sale page to the member's favourites: one value, the sale page's id; an error answer throws. */
    fun addFavoriteFlow(salePageId: String, memberId: String): Flow<String> = flow {
        val response = promotionService.addFavorite(AppConfig.getShopId(), salePageId, memberId)
        emit(response.Data ?: throw IllegalStateException("${response.ReturnCode}: ${response.Message}"))
    }

    suspend fun removeFavorite(salePageId: Int, memberId: Long) =
        promotionService.removeFavorite(AppConfig.getShopId(), salePageId, memberId)

    suspend fun getDetail(shopId: Int, promotionId: Int, appId: String, source: String, memberCardId: Long) =
        promotionService.getDetail(shopId, promotionId, appId, source, memberCardId)

    /** A page (startIndex counts pages) of the shop's promotions, or of a member card's for the VIP member zone. */
    suspend fun getShopPromotionDiscountList(
        shopId: Int, shopKey: String, orderBy: String, startIndex: Int, maxCount: Int, promotionListType: String,
        source: String, crmMemberCardId: Int?, sourcePage: com.torlanix.data.model.promotion.discount.SourcePage
    ) = promotionService.getShopPromotionDiscountList(
        shopId, shopKey, orderBy, startIndex, maxCount, promotionListType, source, crmMemberCardId, sourcePage.name
    )
}
