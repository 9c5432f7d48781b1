/*
 * Exercises navigation through the router from a ContentFragmentHolderActivity host that is signed
 * in by default. Each test builds a route, navigates from the host and reads the started intent
 * from Robolectric's queue. It then often builds the destination from that intent to check what it
 * shows. The tests cover activity routes, web routes, fragment routes with and without a
 * container, and login-guarded routes.
 */
package com.torlanix.nineyirouter

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import app.route.RouteFactory
import app.router.routes.RouteInfoLambda
import app.router.routes.RouterFactory
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import com.torlanix.staffboard.StaffBoardListFragment
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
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
import router.legacyDcWebRoute
import router.payPromotionWebRoute

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    private lateinit var host: ContentFragmentHolderActivity

    /**
     * The login state is saved before the host is built.
     */
    @Before
    fun setUp() {
        logIn(true)
        host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
    }

    private fun logIn(loggedIn: Boolean) {
        // Putting a null string removes the key, which is how the logged-out state is saved.
        AppPreferences.from(RuntimeEnvironment.getApplication()).prefs.edit()
            .putString(AppPreferences.KEY_AUTH, if (loggedIn) "token" else null).commit()
    }

    /**
     * nextStartedActivity takes the intent off the queue, so successive calls walk the started
     * intents in order.
     */
    private fun nextStarted(): Intent = shadowOf(host).nextStartedActivity

    @Test
    fun activityRouteStartsItsDestinationWithArgsAndAnimations() {
        RouterFactory.couponStoreChooseRoute(CouponStoreChooseActivityArg(5L, CouponType.ECoupon)).navigate(host, null)
        val intent = nextStarted()
        assertEquals(CouponStoreChooseActivity::class.java.name, intent.component!!.className)
        // Building the destination from the intent shows whether the arguments survived the trip;
        // the screen prints them in its first content view.
        val screen = Robolectric.buildActivity(CouponStoreChooseActivity::class.java, intent).setup().get()
        val text = (screen.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text.toString()
        assertTrue(text, text.contains("couponId: 5") && text.contains("couponType: ECoupon"))

        // withInfo(RouteInfoLambda(7)) makes navigate start the activity for a result with request
        // code 7.
        RouterFactory.couponStoreChooseRoute(CouponStoreChooseActivityArg(5L, null)).withInfo(RouteInfoLambda(7)).navigate(host, null)
        assertEquals(7, shadowOf(host).nextStartedActivityForResult.requestCode)

        RouterFactory.navigationPageRoute().navigate(host, null)
        assertEquals(NavigationPageActivity::class.java.name, nextStarted().component!!.className)
        // The navigation page route also sets a pending enter animation on the host.
        assertEquals(com.torlanix.R.anim.activity_enter_left, shadowOf(host).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun webRouteLoadsTheUrlOfItsArgs() {
        legacyDcWebRoute("https://shop.example/legacy", "Legacy").navigate(host, null)
        val intent = nextStarted()
        assertEquals(LegacyDcWebView::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(LegacyDcWebView::class.java, intent).setup().get()
        // The legacy web screen's first content view is a WebView that loads the route's URL.
        val web = screen.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("https://shop.example/legacy", shadowOf(web).lastLoadedUrl)

        payPromotionWebRoute("https://shop.example/pay", true).navigate(host, null)
        val hostIntent = nextStarted()
        assertEquals(WebViewContentActivity::class.java.name, hostIntent.component!!.className)
        assertEquals(com.torlanix.R.anim.enter_right, shadowOf(host).pendingTransitionEnterAnimationResourceId)
        val webHost = Robolectric.buildActivity(WebViewContentActivity::class.java, hostIntent).setup().get()
        // The web host adds the fragment under its route key as the tag.
        val fragment = webHost.supportFragmentManager.findFragmentByTag("com.torlanix.base.router.args.PayPromotionWebFragment")
        assertTrue(fragment is PayPromotionWebViewFragment)
        // The fragment's root view is itself the WebView.
        assertEquals("https://shop.example/pay", shadowOf(fragment!!.requireView() as WebView).lastLoadedUrl)
    }

    @Test
    fun fragmentRouteGoesIntoItsContainer() {
        val key = "com.torlanix.base.router.args.RegularOrderInstructionFragment"
        // With a container id, the fragment goes straight into the host; idling runs the pending
        // transaction.
        RouteFactory.fragmentRoute(key, android.R.id.content, null).navigate(host, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.supportFragmentManager.findFragmentByTag(key) is RegularOrderInstructionFragment)
    }

    @Test
    fun fragmentRouteWithoutContainerOpensInTheHolderActivity() {
        val key = "com.torlanix.base.router.args.StaffBoardListFragment"
        // With no container, the route starts the holder activity, which adds the fragment under
        // its key with the bundle as its arguments.
        Router.build(key).withBundle { putString("board", "7") }.navigate(host, null)
        val intent = nextStarted()
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component!!.className)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        val fragment = holder.supportFragmentManager.findFragmentByTag(key)
        assertTrue(fragment is StaffBoardListFragment)
        assertEquals("7", fragment!!.requireArguments().getString("board"))
    }

    @Test
    fun loginInterceptorSendsAUserWhoIsNotLoggedInToTheLoginRoute() {
        val key = "com.torlanix.base.router.args.InviteCodeFragment"
        logIn(false)
        Router.build(key).navigate(host, null)
        // The login interceptor sends the user to LoginMainActivity and passes the original
        // RouteMeta under "original", so the requested key is kept.
        val login = nextStarted()
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)
        assertEquals(key, login.getParcelableExtra<RouteMeta>("original")!!.key)

        logIn(true)
        Router.build(key).navigate(host, null)
        // Once the user is logged in, the same route goes through to the holder activity.
        assertEquals(ContentFragmentHolderActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun barcodeScannerLoginInterceptorSendsAUserWhoIsNotLoggedInToTheLoginRoute() {
        logIn(false)
        // The barcode scanner route is guarded the same way.
        Router.build("com.torlanix.base.router.args.BarcodeScannerActivity").navigate(host, null)
        assertEquals(LoginMainActivity::class.java.name, nextStarted().component!!.className)
    }
}
