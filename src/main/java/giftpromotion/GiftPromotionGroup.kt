/*
 * A cart's gift promotion group: the gift promotions of one engine type, sorted by PromotionEntryComparator.
 */
package giftpromotion

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

data class GiftPromotionGroup(val engineType: PromotionEngineTypeEnum, val entries: List<GiftPromotionEntry> = emptyList())
