/*
 * The time tags of a promotion: it ends within a day, or it began within a day.
 */
package com.torlanix.data.model.promotion.helper

object PromotionDiscountUtils {
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun isEndTimeLessThan24hours(now: Long, endTime: Long): Boolean = endTime >= now && endTime - now < DAY_MILLIS

    @JvmStatic
    fun isStartTimeLessThan24hours(now: Long, startTime: Long): Boolean = now >= startTime && now - startTime < DAY_MILLIS
}
