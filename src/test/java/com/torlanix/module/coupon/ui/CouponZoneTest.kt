/*
 * Drives the coupon zone activity CouponMainActivityV2 against StubServer as a signed-in member
 * and checks each of its pages: the shop's coupon list, the my-coupons pager, the used-coupon
 * history, and the separate coupon detail activity. signIn stores the auth token, and openZone
 * launches the zone through RouterFactory and waits for the list fragment. It can also switch to
 * another page by posting a GridItemContent to the activity-scoped DefaultLambdas. page waits for
 * a tagged fragment to resume and returns the view that the assertions need.
 */
package com.torlanix.module.coupon.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.coupon.ui.my.MyCouponTabFragment
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.route.RouteFactory
import app.router.routes.RouterFactory
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.history.CouponHistoryView
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import coupon2.MyCouponView
import couponmain.DefaultLambdas
import couponnav.GridItemContent
import couponnav.GridLayoutAction
import detailview.DetailView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resources.R
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class CouponZoneTest {
    /**
     * Writes the token under the auth cookie key with commit, so it is in place before the next
     * activity starts; calling again swaps the member, as the history test does between its two
     * zones.
     */
    private fun signIn(token: String) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE).edit()
        .putString("com.torlanix.cookie.auth", token).commit()

    /**
     * Always waits for the list fragment to resume first, so the zone's default page is up before
     * another page is asked for through gridItemContent.
     */
    private fun openZone(page: GridItemContent? = null): CouponMainActivityV2 {
        StubServer.ensureStarted()
        val intent = RouterFactory.couponMainActivityV2Route(CouponMainActivityV2Arg()).createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().get()
        idleMainUntil { activity.supportFragmentManager.findFragmentByTag("routingCouponListFragment")?.isResumed == true }
        if (page != null) ViewModelProvider(activity)[DefaultLambdas::class.java].gridItemContent.value = page
        return activity
    }

    /**
     * Returns the fragment's root when it is a CouponListView; otherwise it returns the first
     * child of coupon_history_container if that container exists, or else the root. The cast is
     * unchecked, so a wrong T fails with ClassCastException where the result is used.
     */
    private fun <T : View> CouponMainActivityV2.page(tag: String): T {
        idleMainUntil { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        val view = supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        @Suppress("UNCHECKED_CAST")
        return (if (view is CouponListView) view else (view.findViewById<View>(R.id.coupon_history_container) as? android.view.ViewGroup)?.getChildAt(0) ?: view) as T
    }

    @Test
    fun zoneOpensOnTheShopsCouponListAsTheMemberUnderItsThreeTabs() {
        signIn("token-alice")
        val activity = openZone()
        val tabs = activity.findViewById<TabLayout>(R.id.coupon_main_tab)
        // The zone shows three tabs in this order.
        assertEquals(listOf("Coupons", "My coupons", "Used coupons"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val list = activity.page<CouponListView>("routingCouponListFragment")
        idleMainUntil { list.adapter.couponList.isNotEmpty() }
        // The list fills from the server; of its coupons, this member is expected to hold 101 and
        // 103.
        assertEquals(listOf(101L, 103L), list.adapter.couponList.filter { it.isTaken }.map { it.couponId })
    }

    @Test
    fun myCouponsListTheMembersCouponsAndAnEmptyKindLeadsBackToTheList() {
        signIn("token-alice")
        val activity = openZone(GridItemContent(GridLayoutAction.MyCoupon, "myecoupon"))
        val tabView = activity.page<View>("routingMyCouponTabFragment")
        val pager = tabView.findViewById<ViewPager>(R.id.co_coupon_view_pager)
        // The my-coupons pager holds three pages, one per coupon kind.
        assertEquals(3, pager.adapter!!.count)
        // The pager creates its child fragments lazily, so the lambda re-reads them on every call
        // instead of keeping a list.
        val pages = { activity.supportFragmentManager.findFragmentByTag("routingMyCouponTabFragment")!!.childFragmentManager.fragments.filterIsInstance<MyCouponFragment>() }
        // The first kind is expected to list one coupon for this member.
        idleMainUntil { ((pages()[0].view as MyCouponView).recyclerView!!.adapter?.itemCount ?: 0) == 1 }
        pager.currentItem = 2
        // After moving to page 2, the test waits until some page shows its empty view, since the
        // page's fragment may still be loading.
        idleMainUntil { pages().any { (it.view as MyCouponView).emptyView!!.visibility == View.VISIBLE } }
        val gift = pages().first { (it.view as MyCouponView).emptyView!!.visibility == View.VISIBLE }.view as MyCouponView
        gift.emptyButton!!.performClick()
        // The empty view's button must bring the zone back to its first tab.
        idleMainUntil { activity.findViewById<TabLayout>(R.id.coupon_main_tab).selectedTabPosition == 0 }
    }

    @Test
    fun targetTabPicksTheFirstPageAndAMissingStoreTabKeepsTheFirst() {
        // Each call hosts the tab fragment alone in a bare FragmentActivity; commitNow creates its
        // view at once, and the call returns the pager's current item for the given targetTab.
        val pageOf = { targetTab: String ->
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = MyCouponTabFragment().apply { arguments = Bundle().apply { putString("targetTab", targetTab) } }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fragment.requireView().findViewById<ViewPager>(R.id.co_coupon_view_pager).currentItem
        }
        // GIFTECOUPON selects page 2 and freeshippingecoupon selects page 1, while an unmatched
        // value such as Coupon leaves page 0.
        assertEquals(listOf(2, 1, 0), listOf("GIFTECOUPON", "freeshippingecoupon", "Coupon").map(pageOf))
    }

    @Test
    fun historyShowsTheUsedCouponsAndAnEmptyHistorysButtonShowsTheListTab() {
        signIn("token-alice")
        val history = openZone(GridItemContent(GridLayoutAction.CouponHistory, "ecouponhistory")).page<CouponHistoryView>("routingCouponHistoryFragment")
        // This member's history is expected to hold two rows.
        idleMainUntil { history.adapter.itemCount == 2 }
        // A second token gives a member with no coupons, so the new zone's history comes back
        // empty.
        signIn("member-without-coupons")
        val zone = openZone(GridItemContent(GridLayoutAction.CouponHistory, "ecouponhistory"))
        val empty = zone.page<CouponHistoryView>("routingCouponHistoryFragment")
        idleMainUntil { empty.emptyView.visibility == View.VISIBLE }
        // Cleared so that the final null check proves the empty button switched tabs without
        // starting any activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        empty.findViewById<View>(R.id.coupon_empty_button).performClick()
        idleMainUntil { zone.findViewById<TabLayout>(R.id.coupon_main_tab).selectedTabPosition == 0 }
        // Also waits for the list fragment to resume after the tab switch.
        zone.page<CouponListView>("routingCouponListFragment")
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun detailShowsTheCouponAsTheMemberHoldsIt() {
        StubServer.ensureStarted()
        signIn("token-alice")
        // Opens the detail activity straight from its route intent, without going through the
        // zone.
        val intent = RouteFactory.couponDetailRoute(101, 9001, "test").createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        val detail = activity.findViewById<android.view.ViewGroup>(R.id.coupon_detail_activity_content).getChildAt(0) as DetailView
        idleMainUntil { detail.titleView.text.isNotEmpty() }
        assertEquals("100 off orders over 1000", detail.titleView.text.toString())
        // The second line of the detail text states whether the member already holds the coupon.
        assertEquals("In your coupons", (detail.detailView as TextView).text.lines()[1])
    }
}
