/*
 * Follows FanPageWebAction from a bare activity into the holder activity it starts and checks the
 * fan page fragment's web view loaded the shop's Facebook URL.
 */
package navigation.menu

import android.app.Activity
import android.webkit.WebView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.web.FanPageWebFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FanPageWebActionTest {
    @Test
    fun opensTheShopsFacebookPageInTheFanPageFragment() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FanPageWebAction().invoke().navigate(activity)
        // Robolectric records started intents without launching them, so the holder is built here
        // from the captured intent.
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        val fragment = holder.supportFragmentManager.findFragmentById(android.R.id.content) as FanPageWebFragment
        // lastLoadedUrl is what the shadow WebView recorded from loadUrl.
        assertEquals("https://www.facebook.com/torlanix.shop", shadowOf(fragment.requireView() as WebView).lastLoadedUrl)
    }
}
