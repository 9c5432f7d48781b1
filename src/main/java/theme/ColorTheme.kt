package theme

/** The keys of the shop theme's colours. */
enum class ColorTheme {
    regularColor
}
