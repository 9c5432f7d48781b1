package i5

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * A price as text: with applyFormat, grouped by thousands and without trailing zeros (1234.50 gives "1,234.5"),
 * otherwise the plain number.
 */
class PriceFormatter(private val price: BigDecimal) {
    @JvmField
    var applyFormat = false

    override fun toString(): String =
        if (applyFormat) DecimalFormat("#,##0.##").format(price) else price.toPlainString()
}
