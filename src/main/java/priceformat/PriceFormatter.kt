/*
 * Price and tag texts of the product page: formatPrice gives a price text (with the currency symbol
 * when showCurrencySymbol is set) through PriceFormatterFactory; createTag gives a tag's text.
 */
package priceformat

import java.math.BigDecimal

object PriceFormatter {
    class FormattedPrice(private val amount: BigDecimal) {
        var showCurrencySymbol = false

        override fun toString(): String =
            PriceFormatterFactory.PriceFormatBuilder.from(amount).apply { showSymbol = showCurrencySymbol }.format().toString()
    }

    fun formatPrice(amount: BigDecimal): FormattedPrice = FormattedPrice(amount)

    /** A tag's text as a tag row shows it: trimmed. */
    fun createTag(tag: String): CharSequence = tag.trim()
}
