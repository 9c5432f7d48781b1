package io

import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class EmailLangCheckListenerTest {
    @Test
    fun pickingALanguageSavesItAndSendsTheStoredSettingsToTheBackend() {
        StubServer.ensureStarted()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SwitchEmailLangFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val email = "member${System.nanoTime()}@shop.example"
        fragment.notificationConfig.value.repository.dataSource.prefs.sharedPreferences.edit()
            .putString("pref_email_notify_data", """{"IsEnabled":true,"Email":"$email"}""").commit()

        val group = activity.findViewById<RadioGroup>(R.id.email_lang_group)!!
        group.check(group.getChildAt(1).id)

        assertEquals("en-US", fragment.emailLangViewModel.value.getLangType())
        val settingUrl = URL(activity.getString(R.string.api_base_url) + "webapi/Member/EmailNotificationSetting?shopId=" + AppConfig.getShopId())
        idleMainUntil { Gson().fromJson(settingUrl.readText(), Map::class.java)["Email"] == email }
    }
}
