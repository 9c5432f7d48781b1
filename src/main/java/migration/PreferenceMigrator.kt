/*
 * Copies listed values from the legacy preferences into a new store, each by its type, and then marks the store
 * as migrated so that the copy runs once.
 */
package migration

import android.content.SharedPreferences
import legacy.LegacyPreferences

enum class PrefType { String, Int }

data class PrefEntry(val key: kotlin.String, val type: PrefType)

object PreferenceMigrator {
    const val KEY_MIGRATED = "com.torlanix.sharepreference.migration.hasmigrated"

    fun migrate(prefs: SharedPreferences, legacy: LegacyPreferences, entries: List<PrefEntry>) {
        val editor = prefs.edit()
        for (entry in entries) {
            if (!legacy.prefs.contains(entry.key)) continue
            when (entry.type) {
                PrefType.String -> editor.putString(entry.key, legacy.prefs.getString(entry.key, null))
                PrefType.Int -> editor.putInt(entry.key, legacy.prefs.getInt(entry.key, 0))
            }
        }
        editor.putBoolean(KEY_MIGRATED, true).commit()
    }
}
