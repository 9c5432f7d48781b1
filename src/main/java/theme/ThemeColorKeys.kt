package theme

/** The theme's colour keys: the default theme colour (the theme_color resource's value) used before a theme is read. */
object ThemeColorKeys {
    @JvmStatic
    fun getDefaultThemeColor(): Int = 0xFF1565C0.toInt()
}
