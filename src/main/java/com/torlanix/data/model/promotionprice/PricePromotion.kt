/*
 * A promotion price of a sale page: the server's form (PromotionPrice) and the card's form
 * (PricePromotion). A promotion may be limited to SKUs and to a member collection, and holds from
 * startTime (inclusive) to endTime (exclusive), in epoch milliseconds.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

data class PromotionPrice(
    val promotionId: Int?,
    val price: BigDecimal?,
    val label: String?,
    val startTime: Long?,
    val endTime: Long?,
    val skuIds: List<Long>?,
    val memberCollectionId: String?,
) {
    fun toSkuPricePromotion(): SkuPricePromotion = SkuPricePromotion(
        price = price ?: BigDecimal.ZERO,
        label = label,
        startTime = startTime ?: 0L,
        endTime = endTime ?: Long.MAX_VALUE,
        skuIds = skuIds,
        memberCollectionId = memberCollectionId,
    )
}

data class PricePromotion(
    val promotionId: Int,
    val price: BigDecimal,
    val label: String,
    val startTime: Long,
    val endTime: Long,
) {
    companion object {
        fun from(data: PromotionPrice): PricePromotion = PricePromotion(
            data.promotionId ?: 0,
            data.price ?: BigDecimal.ZERO,
            data.label.orEmpty(),
            data.startTime ?: 0L,
            data.endTime ?: Long.MAX_VALUE,
        )
    }
}
