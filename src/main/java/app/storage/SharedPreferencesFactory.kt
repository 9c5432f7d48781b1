/*
 * Opens the preference files that SharedPrefName lists, encrypted, through EncryptedPrefsFactory.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesFactory {

    @JvmStatic
    fun create(context: Context, name: SharedPrefName): SharedPreferences =
        EncryptedPrefsFactory.createEncryptedPrefs(context, name.rawValue, false)
}
