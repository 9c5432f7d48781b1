/*
 * Looks up which member card the shop's user may use for a promotion, then fetches the promotion's
 * detail with that card. It returns the detail payload, or null when the response has none.
 */
package app.promotion.detail

import y2.PromotionApiClient
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

internal class PromotionDetailInfoRepo {
    suspend fun fetchDetailInfoData(promotionId: Int): PromotionEngineDetailData? {
        val memberCardId = PromotionApiClient.checkUserScopes(AppConfig.getShopId(), promotionId)
            .let {
                // Any other return code, or a missing card id, falls back to 0L, so the detail
                // request is still sent.
                if (it.returnCode == "API0001") {
                    it.data?.memberCardId ?: 0L
                } else {
                    0L
                }
            }
        val response = PromotionApiClient.getDetail(
            AppConfig.getShopId(),
            promotionId,
            AppConfig.appId,
            "AndroidApp",
            memberCardId
        )
        return response.data
    }
}
