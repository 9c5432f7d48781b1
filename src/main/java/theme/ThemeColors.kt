/*
 * A colour of a theme: the theme's colour where the theme sets one (ThemeManager), else the resource's.
 */
package theme

import resources.AppInstances

class ThemeColors private constructor() {
    fun getColor(theme: Themes, colorRes: Int): Int =
        ThemeManager.getInstance().getThemeColor(AppInstances.applicationContext.getColor(colorRes))

    companion object {
        private val instance = ThemeColors()

        @JvmStatic
        fun getInstance(): ThemeColors = instance
    }
}
