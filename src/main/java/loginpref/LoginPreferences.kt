/*
 * Reads the saved login type from its own preference store and copies four legacy values into that
 * store the first time it is needed. The init block runs the migration before any getter can run,
 * so later reads find the migrated keys. PreferenceMigrator sets the migration flag, so the copy
 * runs once.
 */
package loginpref

import android.content.Context
import android.content.SharedPreferences
import app.storage.SharedPrefName
import app.storage.SharedPreferencesFactory
import com.torlanix.base.config.LoginType
import legacy.LegacyPreferences
import migration.PrefEntry
import migration.PrefType
import migration.PreferenceMigrator

class LoginPreferences(context: Context) {

    val prefs: SharedPreferences = SharedPreferencesFactory.create(context, SharedPrefName.LoginPhone)

    init {
        // The migration runs whenever the flag is false or absent, and it is checked on every
        // construction.
        if (!prefs.getBoolean("com.torlanix.sharepreference.migration.hasmigrated", false)) {
            PreferenceMigrator.migrate(
                prefs,
                LegacyPreferences(context),
                listOf(
                    PrefEntry("com.torlanix.country.code", PrefType.String),
                    PrefEntry("torlaNixCellPhone", PrefType.String),
                    PrefEntry("com.torlanix.login.loginType", PrefType.Int),
                    PrefEntry("com.torlanix.module.login.last.login.version", PrefType.String),
                )
            )
        }
    }

    fun getLoginType(): LoginType {
        // A missing key returns None without reading, so a missing key and a stored None look the
        // same to callers.
        if (!prefs.contains("com.torlanix.login.loginType")) return LoginType.None
        // The stored int is matched against each LoginType's value, and any number not listed
        // falls back to None.
        return when (prefs.getInt("com.torlanix.login.loginType", LoginType.None.value)) {
            LoginType.Facebook.value -> LoginType.Facebook
            LoginType.Torlanix.value -> LoginType.Torlanix
            LoginType.ThirdParty.value -> LoginType.ThirdParty
            LoginType.Line.value -> LoginType.Line
            else -> LoginType.None
        }
    }

    /**
     * Both helpers compare values and call getLoginType, so each call reads the preferences again.
     */
    fun isFacebookLogin() = getLoginType().value == LoginType.Facebook.value

    fun isLineLogin() = getLoginType().value == LoginType.Line.value

    fun isOnboardingDone() = prefs.getBoolean("com.torlanix.login.onboarding.done", false)

    fun isThirdPartyCheck() = prefs.getBoolean("com.torlanix.login.thirdparty.check", false)
}
