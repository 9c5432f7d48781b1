/*
 * One gift promotion of the cart, by its promotion id and engine type; sorted by PromotionTypeComparator.
 */
package giftpromotion

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

data class GiftPromotionEntry(val promotionId: Int, val engineType: PromotionEngineTypeEnum)
