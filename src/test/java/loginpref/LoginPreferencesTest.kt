/*
 * Checks LoginPreferences' one-time move of values from the default shared preferences into its
 * own store: the phone number and login type are copied on first construction, later legacy
 * changes are not copied again, and a stored login type value with no LoginType match reads as
 * LoginType.None.
 */
package loginpref

import android.preference.PreferenceManager
import com.torlanix.base.config.LoginType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginPreferencesTest {
    @Suppress("DEPRECATION")
    @Test
    fun legacyValuesAreCopiedOnceAndAnUnknownLoginTypeReadsAsNone() {
        val app = RuntimeEnvironment.getApplication()
        // the app's start (its session) has already made the store: begin again from one that has not migrated
        LoginPreferences(app).prefs.edit().clear().commit()
        val legacy = PreferenceManager.getDefaultSharedPreferences(app)
        legacy.edit().putString("torlaNixCellPhone", "912345678").putInt("com.torlanix.login.loginType", LoginType.Line.value).commit()

        val first = LoginPreferences(app)
        assertEquals("912345678", first.prefs.getString("torlaNixCellPhone", null))
        assertEquals(LoginType.Line, first.getLoginType())

        // After migration the legacy phone changes and an unmatched login type, 9, is written to
        // the new store.
        legacy.edit().putString("torlaNixCellPhone", "900000000").commit()
        first.prefs.edit().putInt("com.torlanix.login.loginType", 9).commit()
        val second = LoginPreferences(app)
        assertEquals("912345678", second.prefs.getString("torlaNixCellPhone", null))
        assertEquals(LoginType.None, second.getLoginType())
    }
}
