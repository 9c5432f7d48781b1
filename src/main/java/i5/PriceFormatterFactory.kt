/*
 * Wraps a BigDecimal price in a new PriceFormatter, whose applyFormat starts off.
 */
package i5

import java.math.BigDecimal

/** Makes the price formatters. */
object PriceFormatterFactory {
    object PriceFormatBuilder {
        @JvmStatic
        fun from(price: BigDecimal): PriceFormatter = PriceFormatter(price)
    }
}
