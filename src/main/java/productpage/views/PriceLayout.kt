/*
 * The price block of the product page: the price (or a min ~ max range), the suggested price when it
 * is above the price, the points-pay alternative when there is one, and the promotion label.
 */
package productpage.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import pointspay.PointsPayFormatter
import priceformat.PriceFormatter
import resources.R
import java.math.BigDecimal

/**
 * The init block fixes the vertical order of the children: price, then suggested price, then
 * points-pay, then label. Each setter only changes their texts and visibility.
 */
class PriceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val priceText = TextView(context).apply { textSize = 20f }
    /**
     * The strike-through flag is ORed into the existing paint flags so that the flags already set
     * stay in place.
     */
    val suggestPriceText = TextView(context).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
    val pointsPayText = TextView(context)
    val labelText = TextView(context)

    init {
        orientation = VERTICAL
        listOf(priceText, suggestPriceText, pointsPayText, labelText).forEach { addView(it) }
    }

    fun setPriceRange(
        minPrice: BigDecimal,
        maxPrice: BigDecimal,
        minSuggestPrice: BigDecimal,
        maxSuggestPrice: BigDecimal,
        pairsPrice: BigDecimal?,
        pairsPoints: Int?,
        label: String?,
    ) {
        priceText.text = rangeText(minPrice, maxPrice)
        // The suggested range is shown when either end is above the matching price end. For
        // example, a price of 100 ~ 200 with a suggested range of 100 ~ 250 shows the suggested
        // range, because 250 > 200.
        show(suggestPriceText, rangeText(minSuggestPrice, maxSuggestPrice), minSuggestPrice > minPrice || maxSuggestPrice > maxPrice)
        setPointsPayAndLabel(pairsPrice, pairsPoints, label)
    }

    fun setPrice(price: BigDecimal, suggestPrice: BigDecimal, pairsPrice: BigDecimal?, pairsPoints: Int?, label: String?) {
        priceText.text = priceText(price)
        // The comparison uses BigDecimal.compareTo, so 100 and 100.00 count as equal and the
        // suggested price stays hidden.
        show(suggestPriceText, priceText(suggestPrice), suggestPrice > price)
        setPointsPayAndLabel(pairsPrice, pairsPoints, label)
    }

    private fun setPointsPayAndLabel(pairsPrice: BigDecimal?, pairsPoints: Int?, label: String?) {
        // pairsPoints alone decides whether the points-pay line appears. pairsPrice may be null
        // and is passed to the formatter as it is.
        val pointsPay = pairsPoints?.let {
            context.getString(R.string.product_price_points_pay, PointsPayFormatter.format(it, context.getString(R.string.points), pairsPrice))
        }
        show(pointsPayText, pointsPay, pointsPay != null)
        // A blank label is hidden, but its text is still assigned.
        show(labelText, label, !label.isNullOrBlank())
    }

    /** One price when both ends are equal, else "min ~ max". */
    private fun rangeText(min: BigDecimal, max: BigDecimal): String =
        if (min.compareTo(max) == 0) priceText(min) else "${priceText(min)} ~ ${priceText(max)}"

    private fun priceText(price: BigDecimal): String =
        PriceFormatter.formatPrice(price).apply { showCurrencySymbol = true }.toString()

    private fun show(view: TextView, text: CharSequence?, visible: Boolean) {
        // The text is assigned even when the view is hidden, so a later call that only makes it
        // visible does not show stale text.
        view.text = text
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
