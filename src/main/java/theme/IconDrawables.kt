/*
 * An icon of the app's icon font by its name resource, drawn as its placeholder: a solid circle in the icon's
 * colour, of the given size in pixels (24 dp when 0), inset by the padding.
 */
package theme

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable

object IconDrawables {
    fun create(
        context: Context, iconRes: Int, typeface: Typeface?, text: String?, size: Int, color: Int, padding: Int,
    ): Drawable {
        val side = if (size > 0) size else (24 * context.resources.displayMetrics.density).toInt()
        val circle = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setSize(side, side)
        }
        return InsetDrawable(circle, padding)
    }
}
