package legacy

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The plain preferences that older versions of the app kept the login values in. */
class LegacyPreferences(context: Context) {
    @Suppress("DEPRECATION")
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
