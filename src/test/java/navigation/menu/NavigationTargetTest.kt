/*
 * Checks that each NavigationTarget kind ends on the right screen: a web target, an activity
 * target with an id, a screen target, a route target for a logged-in member, and an external
 * Facebook target. Every test opens the target from a fresh MainActivity with the stub server
 * running and reads the intent MainActivity started.
 */
package navigation.menu

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.reward.RewardPointTabFragment
import com.torlanix.web.FanPageWebFragment
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class NavigationTargetTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun open(target: NavigationTarget): Intent {
        // createAction's result is itself invoked to get the navigation, which is then run from
        // main.
        target.createAction()().navigate(main)
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Asserts the intent targets ContentFragmentHolderActivity, builds that activity from it, and
     * returns the fragment in android.R.id.content with its root view.
     */
    private fun holderView(intent: Intent): Pair<Any?, View> {
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component!!.className)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val fragment = holder.supportFragmentManager.findFragmentById(android.R.id.content)!!
        return fragment to fragment.requireView()
    }

    @Test
    fun webTargetLoadsTheFanPageInAWebView() {
        val (fragment, view) = holderView(open(NavigationTarget.FanPageWebTarget))
        assertTrue(fragment is FanPageWebFragment)
        assertEquals("https://www.facebook.com/torlanix.shop", shadowOf(view as WebView).lastLoadedUrl)
    }

    @Test
    fun activityTargetOpensTheActivityDetailWithItsId() {
        val intent = open(NavigationTarget.ActivityTarget(301))
        assertEquals(ActivityDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, intent).setup().get()
        // The id 301 travels in the intent and is read back by the started activity.
        assertEquals(301, detail.activityId)
    }

    @Test
    fun screenTargetShowsItsScreenByName() {
        val (fragment, view) = holderView(open(NavigationTarget.SettingTarget))
        assertTrue(fragment is SettingFragment)
        // The screen's root view is a TextView showing the fragment's simple class name.
        assertEquals("SettingFragment", (view as TextView).text.toString())
    }

    @Test
    fun routeTargetOpensItsRouteForAMemberWhoIsLoggedIn() {
        // Saving an auth token first puts the member in the logged-in state this route is tested
        // with.
        AppPreferences.from(RuntimeEnvironment.getApplication()).prefs.edit()
            .putString(AppPreferences.KEY_AUTH, "token").commit()
        val (fragment, _) = holderView(open(NavigationTarget.RewardListTarget))
        assertTrue(fragment is RewardPointTabFragment)
    }

    @Test
    fun externalTargetOpensTheFanPageInTheFacebookApp() {
        // Registering the Facebook app's package in the shadow package manager comes before the
        // target opens; the result is a plain ACTION_VIEW for the page URL.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        val intent = open(NavigationTarget.FanPageNativeTarget)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.facebook.com/torlanix.shop", intent.dataString)
    }
}
