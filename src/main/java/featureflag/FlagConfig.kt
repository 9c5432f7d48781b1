/*
 * Keeps one boolean flag in private shared preferences, off by default.
 */
package featureflag

import android.content.Context

/** The shop's feature-flag switch. */
class FlagConfig(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.feature.flag.config", Context.MODE_PRIVATE)

    /**
     * The setter writes with apply, so reads see the new value at once.
     */
    var isEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.feature.flag.enabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.feature.flag.enabled", value).apply()
}
