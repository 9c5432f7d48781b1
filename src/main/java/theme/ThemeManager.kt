/*
 * The shop's theme: its main colour (the theme_color resource) and the buttons styled with it.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import android.widget.TextView
import app.R

class ThemeManager private constructor() {
    private var themeColor: Int? = null

    /** The theme's colour; the given default while no theme colour was read. */
    fun themedColor(default: Int): Int = themeColor ?: default

    /** The theme colour for tabs and marks; the given default while no theme colour was read. */
    fun getThemeColor(default: Int): Int = themeColor ?: default

    /** Text keeps its own colour under the theme. */
    fun getTextColor(default: Int): Int = default

    /** The theme's colour for a colour key; the given default while no theme colour was read. */
    fun getThemeColor(default: Int, colorRes: Int, key: String): Int = themedColor(default)

    fun getButtonTextColor(): Int = Color.WHITE

    fun getButtonBackground(context: Context): Drawable = GradientDrawable().apply {
        if (themeColor == null) themeColor = context.getColor(R.color.theme_color)
        setColor(themeColor!!)
        cornerRadius = 4 * context.resources.displayMetrics.density
    }

    fun styleButton(button: TextView) {
        button.setTextColor(getButtonTextColor())
        button.background = getButtonBackground(button.context)
    }

    /** The button that accepts: filled with the theme colour. */
    fun applyPositiveButtonStyle(button: TextView) = styleButton(button)

    /** The button that declines: the theme colour on no fill. */
    fun applyNegativeButtonStyle(button: TextView) {
        button.setTextColor(themeColor ?: button.context.getColor(R.color.theme_color))
    }

    fun applyButtonTheme(button: Button) = styleButton(button)

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }
}
