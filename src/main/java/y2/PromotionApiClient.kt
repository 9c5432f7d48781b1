/*
 * Holds the promotion service, made once from the shared Retrofit instance.
 */
package y2

import api.ApiClient

object PromotionApiClient {
    private val promotionService: PromotionApiService by lazy { ApiClient.create(PromotionApiService::class.java) }

    private val memberService: MemberApiService by lazy { ApiClient.create(MemberApiService::class.java) }

    fun getService(): PromotionApiService = promotionService

    fun memberApi(): MemberApiService = memberService

    /** The card form of one sale page (a one-item list), from the sale-page endpoints. */
    suspend fun getSalePage(shopId: Int, salePageId: String, isXmedia: Boolean) =
        api.SalePageApi.getSalePage(shopId, salePageId, isXmedia)
}
