/*
 * The app's colour themes; the app runs under the default one.
 */
package theme

enum class Themes {
    Default;

    companion object {
        fun current(): Themes = Default
    }
}
