/*
 * Checks RouteTable lookups and the router's argument handling. The first test reads aggregator
 * entries by key string and XML entries by the generated id constants. The second navigates from a
 * holder activity to see a missing required argument rejected and optional ones filled. The third
 * runs FragmentRouteParser on a one-tag XML snippet to build a route's parent info.
 */
package com.torlanix.nineyirouter

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.hotsale.HotSaleRankingActivity
import com.torlanix.module.login.LoginMainFragment
import nav.DefaultLambdas
import nav.destination.DestinationType
import nav.route.FragmentRouteParser
import nav.route.RouteDestination
import nav.route.RouteIds
import nav.route.RouteManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouteTableTest {


    @Test
    fun tableHoldsTheAggregatorsRoutesAndTheXmlRoutes() {
        // find returns null for an unknown key, so !! turns a missing route into an immediate
        // failure.
        val hotSale = RouteTable.find("com.torlanix.base.router.args.HotSaleRankingActivity")!!
        assertEquals(HotSaleRankingActivity::class.java.name, hotSale.destinationClass)
        assertEquals(DestinationType.FRAGMENT, RouteTable.find("com.torlanix.base.router.args.PayLaterDeclarationFragment")!!.type)
        assertEquals(DestinationType.ACTIVITY, RouteTable.find("com.torlanix.base.router.args.coupon.CouponMainActivityV2")!!.type)
        // Interceptors are listed by class name; here the login interceptor guards the trade
        // detail route.
        assertEquals(listOf(LoginInterceptor::class.java.name), RouteTable.find("com.torlanix.base.router.args.MyTradesDetail")!!.interceptors)

        val loginFragment = RouteTable.find(RouteIds.routingLoginMainFragment)!!
        assertEquals(DestinationType.FRAGMENT, loginFragment.type)
        assertEquals(LoginMainFragment::class.java.name, loginFragment.destinationClass)
        val coupon = RouteTable.find(DefaultLambdas.routingCouponDetailActivity)!!
        assertEquals(CouponDetailActivity::class.java.name, coupon.destinationClass)
        // Arguments keep the order they are declared in.
        assertEquals(listOf("couponId", "from"), coupon.arguments.map { it.key })
        assertEquals(DestinationType.DESTINATION, RouteTable.find(DefaultLambdas.routingExternalDestination)!!.type)
        assertEquals(listOf(LoginInterceptor::class.java.name), RouteTable.find(DefaultLambdas.routingShopCouponDetailActivity)!!.interceptors)
    }

    @Test
    fun declaredArgumentsAreCheckedAndDefaulted() {
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()
        // With no bundle, couponId is missing, so navigate throws before any activity is started.
        val error = assertThrows(IllegalArgumentException::class.java) {
            Router.build(DefaultLambdas.routingCouponDetailActivity).navigate(host, null)
        }
        assertEquals("couponId is required", error.message)

        app.route.RouteFactory.couponSelectStoreRoute("{}", null).navigate(host, null)
        // The started intent carries the route's arguments in a bundle under targetArguments.
        val args = shadowOf(host).nextStartedActivity.getBundleExtra("targetArguments")!!
        assertEquals("{}", args.getString("couponJsonStr"))
        assertNull(args.getString("vipMallUrl"))
        // vipMallUrl is stored with a null value rather than left out, as containsKey shows.
        assertEquals(true, args.containsKey("vipMallUrl"))

        val meta = Router.build(DefaultLambdas.routingCouponDetailActivity).withBundle { putLong("couponId", 3L) }
        // createArgs fills the unset from argument with its declared default.
        assertEquals("", meta.createArgs(RouteTable.find(DefaultLambdas.routingCouponDetailActivity)).getString("from"))
    }

    @Test
    fun parentArgsGiveAFragmentRouteItsParentWithArgs() {
        val parser = android.util.Xml.newPullParser()
        parser.setInput(java.io.StringReader("""<parentargs name="tab" argType="integer" defaultValue="2"/>"""))
        // next() moves the parser onto the start tag, whose attributes FragmentRouteParser then
        // reads.
        parser.next()
        val route = RouteDestination("child", DestinationType.FRAGMENT, "child.Fragment", 0, null)
        val app = RuntimeEnvironment.getApplication()
        // The parser object is built with the route and the parent key "parentKey", then invoked
        // with the pull parser.
        FragmentRouteParser(parser, RouteManager(), route, app.resources, android.util.Xml.asAttributeSet(parser), 1, "parentKey", "child")(parser)
        assertEquals("parentKey", route.parentTransInfo!!.parentKey)
        // The integer default value 2 is stored under the argument's name in the parent bundle.
        assertEquals(2, route.parentTransInfo!!.bundle.getInt("tab"))

        val noParent = android.util.Xml.newPullParser().apply { setInput(java.io.StringReader("<parentargs name=\"tab\"/>")); next() }
        assertThrows(IllegalArgumentException::class.java) {
            // Without a parent key the parent arguments have nothing to attach to, so parsing
            // throws.
            FragmentRouteParser(noParent, RouteManager(), route, app.resources, android.util.Xml.asAttributeSet(noParent), 1, null, "child")(noParent)
        }
    }
}
