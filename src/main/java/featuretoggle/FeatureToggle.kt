/*
 * The app's current feature toggle; off unless the app turns it on.
 */
package featuretoggle

object FeatureToggle {
    class Toggle(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    var current = Toggle(false)
}
