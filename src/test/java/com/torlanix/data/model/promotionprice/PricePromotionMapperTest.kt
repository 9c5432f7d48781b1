/*
 * Checks that mapSkuPromotionPrice stops applying a promotion when its end falls within the given
 * number of minutes from now.
 */
package com.torlanix.data.model.promotionprice

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class PricePromotionMapperTest {
    private val skus = SkuPriceInfo(listOf(SkuProperty(1, BigDecimal(100), BigDecimal(120))))
    private val now = 1_000_000_000L
    /**
     * The promotion ends 600,000 ms (10 minutes) after now. With 0 minutes it applies (80, Flash);
     * with 30 minutes, 10 < 30, so the price falls back to 100 with no label.
     */
    private val endingInTenMinutes = SkuPricePromotion(BigDecimal(80), "Flash", 0, now + 10 * 60_000L, null, null)

    @Test
    fun aPromotionStopsApplyingCampaignExpiredMinutesBeforeItsEnd() {
        val mapper = PricePromotionMapper()
        val untilEnd = mapper.mapSkuPromotionPrice(skus, emptyList(), listOf(endingInTenMinutes), now, 0)
        assertEquals(BigDecimal(80), untilEnd.minPrice)
        assertEquals("Flash", untilEnd.label)
        val expiredEarly = mapper.mapSkuPromotionPrice(skus, emptyList(), listOf(endingInTenMinutes), now, 30)
        assertEquals(BigDecimal(100), expiredEarly.minPrice)
        assertEquals(null, expiredEarly.label)
    }
}
