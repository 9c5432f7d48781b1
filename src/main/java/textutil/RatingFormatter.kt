/*
 * An average rating as text with one decimal, for example 4.25 as "4.3".
 */
package textutil

import java.math.BigDecimal
import java.math.RoundingMode

object RatingFormatter {
    fun format(averageRating: Double): String =
        BigDecimal.valueOf(averageRating).setScale(1, RoundingMode.HALF_UP).toPlainString()
}
