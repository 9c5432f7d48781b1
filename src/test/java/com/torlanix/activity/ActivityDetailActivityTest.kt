/*
 * Tests ActivityDetailActivity against StubServer. The activity id passed in the intent decides
 * what the server answers: 301 opens a page, 302 is closed, and 999 makes the request fail.
 * idleMainUntil runs the main looper until a condition holds. The tests check the WebView's loaded
 * URL, the title, the closed dialog, the error toast, the share intent and link handling.
 */
package com.torlanix.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class ActivityDetailActivityTest {
    @Before
    fun server() {
        // The port comes from the same api_base_url the app calls, so the server listens where the
        // activity's requests go.
        StubServer.ensureStarted(
            android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(com.torlanix.R.string.api_base_url)).port
        )
    }

    // As navigation.menu.NavigationTarget.ActivityTarget opens it: the id under "activityId".
    private fun open(activityId: Int): ActivityDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity::class.java)
            .putExtra("activityId", activityId)
        // setup() runs the lifecycle through resume, which starts the detail request.
        return Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Robolectric's record of the last URL given to the WebView, null until one is loaded.
     */
    private fun ActivityDetailActivity.loadedUrl() = shadowOf(webView).lastLoadedUrl

    @Test
    fun showsTheActivityPageWithItsName() {
        val activity = open(301)
        idleMainUntil { activity.loadedUrl() != null }
        assertEquals("https://shop.example/activity/301", activity.loadedUrl())
        assertEquals("Spring fair", activity.supportActionBar?.title)
    }

    @Test
    fun aClosedActivitySaysSoAndItsOkLeavesThePage() {
        val activity = open(302)
        idleMainUntil { ShadowDialog.getLatestDialog() != null }
        // Waits for the dialog, then checks its message and presses OK.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("This activity has ended.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMainUntil { activity.isFinishing }
        // A closed activity never loads its page, and OK finishes the screen.
        assertEquals(null, activity.loadedUrl())
    }

    @Test
    fun aFailedRequestShowsTheErrorWithItsCode() {
        val activity = open(999)
        idleMainUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The system is busy, please try again later(Error code:03099)", ShadowToast.getTextOfLatestToast())
        // The progress bar is hidden once the failure is reported.
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(resources.R.id.activity_detail_progressbar).visibility)
    }

    @Test
    fun sharesTheActivityLinkWithItsCampaign() {
        val activity = open(301)
        idleMainUntil { activity.loadedUrl() != null }
        // Triggers the toolbar's share item as if tapped.
        activity.findViewById<Toolbar>(resources.R.id.activity_page_toolbar).menu
            .performIdentifierAction(resources.R.id.menu_share, 0)
        idleMainUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity is a chooser, and the shared intent sits under its EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            "Spring fair\nhttps://shop.example/activity/301?utm_source=app_sharing&utm_medium=cpc&utm_campaign=activity%5B-301%5D",
            shared.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun linksOfThePageOpenInItOrOutsideTheApp() {
        val activity = open(301)
        idleMainUntil { activity.loadedUrl() != null }
        val client = shadowOf(activity.webView).webViewClient
        // A link on the same page path returns true and is loaded in the WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://shop.example/activity/301/gifts"))
        assertEquals("https://shop.example/activity/301/gifts", activity.loadedUrl())
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:0212345678"))
        // A tel: link returns true and starts a dial intent, recorded on the application's shadow
        // rather than the activity's.
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }
}
