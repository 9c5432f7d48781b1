/*
 * The promotion engine's types, as the server names them in a promotion's promotionEngineType.
 * from() maps a wire name to its constant, or null when the name is absent or unknown.
 */
package com.torlanix.data.model.promotion.v3

enum class PromotionEngineTypeEnum {
    DiscountReachPriceWithPrice,
    DiscountReachPriceWithRate,
    DiscountReachPieceWithPrice,
    DiscountReachPieceWithRate,
    DiscountReachPieceWithFreeGift,
    DiscountReachPriceWithFreeGift,
    RewardReachPriceWithPoint,
    RewardReachPriceWithRatePoint;

    companion object {
        @JvmStatic
        fun from(value: String?): PromotionEngineTypeEnum? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
