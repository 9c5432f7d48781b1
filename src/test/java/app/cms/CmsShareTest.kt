/*
 * Shares a custom page from its share button. It checks the chooser that is started, the short
 * link on the last line of its text, and the analytics event recorded for the share.
 */
package app.cms

import android.content.Intent
import androidx.core.os.bundleOf
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.cms.CustomPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import p2.AnalyticsTracker
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class CmsShareTest {
    @Test
    fun sharingAPageShowsTheShareSheetWithItsShortUrlAndSendsTheEvent() {
        StubServer.ensureStarted()
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        val page = CustomPageFragment().apply { arguments = bundleOf("pageId" to "42", "pageTitle" to "Summer sale") }
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()

        page.shareButton.performClick()
        // The button is disabled as soon as it is clicked, and it is enabled again once the
        // chooser has started.
        assertFalse(page.shareButton.isEnabled)
        var chooser: Intent? = null
        idleMainUntil { shadowOf(host).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the short link is the last
        // line of that intent's text.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val url = send.getStringExtra(Intent.EXTRA_TEXT)!!.lines().last()
        assertTrue(url, url.matches(Regex("https://shop\\.example/s/\\d+")))
        // The event carries the page title twice, the page id and the same link that was shared.
        assertEquals(listOf("share_button", "Summer sale", "42", "custom_page", "Summer sale", url), AnalyticsTracker.shareEvents.last())
        assertTrue(page.shareButton.isEnabled)
    }
}
