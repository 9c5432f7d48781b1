/*
 * Where the promotion list loads from: the shop's id and key, and the VIP member zone's promotions (the
 * member card's list, first page).
 */
package promotionlist

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.SourcePage
import y2.PromotionApiClient

class PromotionDiscountRepository {
    val shopId: Int
        get() = AppConfig.getShopId()

    /** The app's key with the shop: its application id. */
    val shopKey: String
        get() = AppConfig.appId

    suspend fun fetchVipPromotionDiscounts(
        orderBy: String,
        promotionListType: String,
        source: String,
        crmMemberCardId: Int?,
        sourcePage: SourcePage,
    ): PromotionDiscount = PromotionApiClient.getShopPromotionDiscountList(
        shopId, shopKey, orderBy, 0, 50, promotionListType, source, crmMemberCardId, sourcePage
    )
}
