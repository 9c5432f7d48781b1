/*
 * A drawable tinted with one colour, and another while it is pressed.
 */
package mo

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawableTint {
    @JvmStatic
    fun tint(drawable: Drawable, color: Int, pressedColor: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTintList(
            wrapped,
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressedColor, color)),
        )
        return wrapped
    }
}
