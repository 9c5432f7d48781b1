/*
 * Builds price texts: from(amount), then showSymbol, then format(); toString() gives the text as last
 * formatted, with the currency symbol when showSymbol was set at format time and no decimals for whole amounts.
 */
package priceformat

import java.math.BigDecimal
import java.text.DecimalFormat

object PriceFormatterFactory {
    class PriceFormatBuilder private constructor(private val amount: BigDecimal) {
        var showSymbol = false
        private var text = ""

        fun format(): PriceFormatBuilder {
            text = (if (showSymbol) "$" else "") + DecimalFormat("#,##0.##").format(amount)
            return this
        }

        override fun toString(): String = text

        companion object {
            @JvmStatic
            fun from(amount: BigDecimal): PriceFormatBuilder = PriceFormatBuilder(amount)
        }
    }
}
