/*
 * A time range in epoch milliseconds; a bound whose has-flag is off is open.
 */
package com.torlanix.utils

import android.content.Context

data class DateRange(val start: Long, val end: Long, val hasStart: Boolean, val hasEnd: Boolean)

object DateRangeUtils {
    /** Whether now lies in the range: from its start (inclusive) to its end (exclusive), open bounds always pass. */
    fun isInRange(range: DateRange, context: Context): Boolean {
        val now = System.currentTimeMillis()
        return (!range.hasStart || now >= range.start) && (!range.hasEnd || now < range.end)
    }
}
