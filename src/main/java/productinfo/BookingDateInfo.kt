/*
 * The pickup date of a booking product: a range from start to end, or the earliest day, days after today.
 */
package productinfo

import dateformat.DateFormatter

enum class BookingDateType { RANGE, EARLY }

class BookingDateInfo(private val days: Int, private val startDate: Long?, private val endDate: Long?) {
    /** "start ~ end" when both dates are set, else the date days after today. */
    fun formatDate(): String =
        if (startDate != null && endDate != null) "${DateFormatter(startDate)} ~ ${DateFormatter(endDate)}"
        else DateFormatter(System.currentTimeMillis() + days * DAY_MILLIS).toString()

    private companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
