/*
 * Runs SwitchEmailLangFragment in a bare activity against the stub server: the member's email
 * settings load into shared preferences, a radio pick sets the language type, and the update is
 * confirmed by a toast.
 */
package io

import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class EmailLangCheckListenerTest {
    @Test
    fun theScreenLoadsTheMembersSettingsAndAPickSendsThemToTheBackend() {
        StubServer.ensureStarted()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SwitchEmailLangFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val prefs = fragment.notificationConfig.value.repository.dataSource.prefs.sharedPreferences
        // The key appears once the loaded settings are saved, so the radio group is only touched
        // after loading ends.
        idleMainUntil { prefs.contains("pref_email_notify_data") }

        val group = activity.findViewById<RadioGroup>(R.id.email_lang_group)!!
        // Checking the second option selects en-US; the test then polls until the success toast
        // appears.
        group.check(group.getChildAt(1).id)

        assertEquals("en-US", fragment.emailLangViewModel.value.getLangType())
        idleMainUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.email_lang_updated) }
    }
}
