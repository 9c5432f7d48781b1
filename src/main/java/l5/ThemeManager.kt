package l5

import android.view.View

/**
 * The shop's colour theme. No shop colours are configured in this build, so each colour resolves to the default
 * that the caller gives, and buttons keep their own style.
 */
class ThemeManager private constructor() {

    fun resolveColor(defaultColor: Int, colorRes: Int, key: String): Int = defaultColor

    fun resolveDefaultColor(defaultColor: Int): Int = defaultColor

    fun styleButton(view: View) {
        view.isEnabled = true
    }

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }
}
