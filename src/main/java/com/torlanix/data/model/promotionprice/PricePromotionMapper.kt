/*
 * Applies promotion prices to SKU prices. A promotion applies to a SKU when it runs at the given
 * time, names the SKU (or no SKUs), is open to the member (no collection, or one the member is in)
 * and is below the SKU's price; the lowest applies. With showPrice2 the promoted SKU shows its own
 * price as the suggested price, else its suggested price.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

data class SkuProperty(val skuId: Long, val price: BigDecimal?, val suggestPrice: BigDecimal?)

data class SkuPriceInfo(val skuList: List<SkuProperty>)

data class SkuPricePromotion(
    val price: BigDecimal,
    val label: String?,
    val startTime: Long,
    val endTime: Long,
    val skuIds: List<Long>?,
    val memberCollectionId: String?,
)

data class SkuPromotionPrice(val price: BigDecimal, val suggestPrice: BigDecimal, val label: String?)

data class SkuPromotionPriceInfo(
    val promotionSkuPriceList: List<SkuPromotionPrice>,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val label: String?,
)

class PricePromotionMapper {
    fun mapSkuPromotionPrice(
        skuPriceInfo: SkuPriceInfo,
        memberCollectionIdList: List<String>,
        promotionPriceList: List<SkuPricePromotion>,
        currentTime: Long,
        showPrice2: Boolean,
    ): SkuPromotionPriceInfo {
        val prices = skuPriceInfo.skuList.map { sku ->
            val price = sku.price ?: BigDecimal.ZERO
            val suggestPrice = sku.suggestPrice ?: BigDecimal.ZERO
            val promotion = promotionPriceList.filter {
                currentTime >= it.startTime && currentTime < it.endTime &&
                    (it.skuIds == null || sku.skuId in it.skuIds) &&
                    (it.memberCollectionId == null || it.memberCollectionId in memberCollectionIdList) &&
                    it.price < price
            }.minByOrNull { it.price }
            if (promotion == null) SkuPromotionPrice(price, suggestPrice, null)
            else SkuPromotionPrice(promotion.price, if (showPrice2) price else suggestPrice, promotion.label)
        }
        return toPriceInfo(prices)
    }

    /**
     * The product page's form: a promotion stops applying campaignExpiredMinute minutes before its end,
     * and the promoted SKU shows its suggested price.
     */
    fun mapSkuPromotionPrice(
        skuPriceInfo: SkuPriceInfo,
        memberCollectionIdList: List<String>,
        promotionPriceList: List<SkuPricePromotion>,
        currentTime: Long,
        campaignExpiredMinute: Int,
    ): SkuPromotionPriceInfo = mapSkuPromotionPrice(
        skuPriceInfo,
        memberCollectionIdList,
        promotionPriceList.map { it.copy(endTime = it.endTime - campaignExpiredMinute * 60_000L) },
        currentTime,
        false,
    )

    private fun toPriceInfo(prices: List<SkuPromotionPrice>): SkuPromotionPriceInfo {
        return SkuPromotionPriceInfo(
            promotionSkuPriceList = prices,
            minPrice = prices.minOfOrNull { it.price } ?: BigDecimal.ZERO,
            maxPrice = prices.maxOfOrNull { it.price } ?: BigDecimal.ZERO,
            minSuggestPrice = prices.minOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            maxSuggestPrice = prices.maxOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            label = prices.firstNotNullOfOrNull { it.label },
        )
    }
}
