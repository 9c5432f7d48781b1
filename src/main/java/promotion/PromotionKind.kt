/*
 * Maps a promotion engine type string to one of two promotion kinds: reward-point promotions, or
 * discounts for everything else.
 */
package promotion

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/**
 * Converts from [PromotionEngineTypeEnum] to [PromotionKind].
 */
enum class PromotionKind {
    Discount,
    RewardPoint;

    companion object {
        @JvmStatic
        fun fromPromotionEngineType(promoType: String?): PromotionKind? {
            // If from yields null, the method returns null instead of a kind.
            val promotionEngineTypeEnum = PromotionEngineTypeEnum.from(promoType)
            return promotionEngineTypeEnum?.let { toPromotionKind(it) }
        }
    }
}

private fun toPromotionKind(promoType: PromotionEngineTypeEnum): PromotionKind {
    return when (promoType) {

        // Only these two reward types map to RewardPoint, and every other engine type value falls
        // into Discount.
        PromotionEngineTypeEnum.RewardReachPriceWithPoint,
        PromotionEngineTypeEnum.RewardReachPriceWithRatePoint ->
            PromotionKind.RewardPoint

        else ->
            PromotionKind.Discount
    }
}
