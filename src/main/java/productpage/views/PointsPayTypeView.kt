/*
 * The points-pay options of a product, one boxed tag each.
 */
package productpage.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import priceformat.PointsPayTag

class PointsPayTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Replaces the shown tags: text of textSize sp in textColor, on backgroundColor inside a borderColor line. */
    fun setPointsPayTags(textSize: Float, backgroundColor: Int, textColor: Int, tags: List<PointsPayTag>, borderColor: Int) {
        removeAllViews()
        val density = resources.displayMetrics.density
        tags.forEach { tag ->
            addView(TextView(context).apply {
                text = tag.text
                this.textSize = textSize
                setTextColor(textColor)
                background = GradientDrawable().apply {
                    setColor(backgroundColor)
                    setStroke(density.toInt().coerceAtLeast(1), borderColor)
                }
                val padding = (4 * density).toInt()
                setPadding(padding, padding, padding, padding)
            })
        }
    }
}
