/*
 * Writes an auth token, login preferences, a member name and a member level straight into storage,
 * then calls logout and openLoginPage on the login manager from a login activity. The assertions
 * expect each of those stores to be cleared, the phone and country code reset and a badge event
 * posted. Started activities are read newest first. A second test checks how the last login
 * version is read and saved.
 */
package session

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.brivanor.v3.MemberPreferences
import com.torlanix.MainActivity
import com.torlanix.base.config.LoginType
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.module.login.LoginMainActivity
import core.AppServices
import l4.AppPreferences
import l4.BrivaNorSettings
import loginpref.LoginPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qr.EventDispatcher
import resources.AppInstances

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Declared as a getter, so every read fetches the session from AppInstances again.
     */
    private val session get() = AppInstances.loginSession

    @Test
    fun signOutFromTheWalletClearsTheMemberAndOpensMainWithLoginOverIt() {
        // commit writes synchronously, so the values are in place before the session is queried.
        AppPreferences.from(app).prefs.edit().putString(AppPreferences.KEY_AUTH, "token").commit()
        LoginPreferences(app).prefs.edit().putInt("com.torlanix.login.loginType", LoginType.Torlanix.value)
            .putString("torlaNixCellPhone", "912345678").commit()
        app.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE).edit().putString("com.login.member.fullname", "Lin").commit()
        BrivaNorSettings.getInstance(app).memberLevel = 3
        // With the token and login type seeded, the session is expected to report both logged in
        // and member.
        assertTrue(session.isLoggedIn() && session.isTorlanixMember())
        assertEquals("912345678", session.getCellPhone())

        val host = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        AppServices.getInstance().getLoginManager().let {
            it.logout()
            it.openLoginPage(host)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(session.isLoggedIn() || session.isTorlanixMember())
        assertEquals("", session.getCellPhone())
        assertEquals("886", session.getCountryCode())
        assertFalse(app.getSharedPreferences(MemberPreferences.NAME, Context.MODE_PRIVATE).contains("com.login.member.fullname"))
        assertEquals(0, BrivaNorSettings.getInstance(app).memberLevel)
        assertTrue(EventDispatcher.getDefault().events.value is SideBarBrivaNorBadgeEvent)
        // The latest start comes first: the login route over the main screen.
        assertEquals(LoginMainActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        val main = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP means that starting the main screen clears any activities above
        // an existing instance of it.
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun theLastLoginVersionIsKeptWithoutItsV() {
        // With nothing stored, the version reads as "0".
        assertEquals("0", session.getLastLoginVersion())
        LoginPreferences(app).prefs.edit().putString("com.torlanix.module.login.last.login.version", "v5.12.0").commit()
        // A stored value with a leading v is returned without the v.
        assertEquals("5.12.0", session.getLastLoginVersion())
        // Saving overwrites the stored value with the value the next assertion expects.
        session.saveLastLoginVersion()
        assertEquals("1.0", session.getLastLoginVersion())
    }
}
