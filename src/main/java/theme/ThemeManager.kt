package theme

import android.widget.Button

/**
 * The shop's colour theme. No shop colours are configured in this build, so each colour resolves to the default
 * that the caller gives, and buttons keep their own style.
 */
class ThemeManager private constructor() {

    fun getThemeColor(defaultColor: Int, colorRes: Int, key: String): Int = defaultColor

    fun applyButtonTheme(button: Button) {
        button.isAllCaps = false
    }

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }
}
