package l5

/**
 * The keys of the shop theme's colours.
 */
enum class ColorTheme {
    regularColor
}
