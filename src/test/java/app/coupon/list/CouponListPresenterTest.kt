/*
 * Drives CouponListPresenter with a recording view and a repository whose condition and fetch are
 * lambdas. It checks the loading and empty states, which coupon is selected, the clicks that open
 * a detail, and the custom coupon tip. The fetch counts its calls, so a later load served from the
 * repository's cache shows up as an unchanged count.
 */
package app.coupon.list

import com.torlanix.base.config.CmsConfig
import couponmodel.CouponItem
import couponmodel.CouponItemType
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponListPresenterTest {
    /**
     * The view calls worth checking are appended here, while loading and empty hold the latest
     * show or hide state.
     */
    private val calls = mutableListOf<String>()
    private var loading = false
    private var empty = false
    private val view = object : CouponListView {
        override fun showLoading() { calls += "loading"; loading = true }
        override fun hideLoading() { loading = false }
        override fun showEmptyState() { empty = true }
        override fun hideEmptyState() { empty = false }
        override fun showCustomCouponTip() { calls += "tip" }
        override fun hideCustomCouponTip() = Unit
        override fun clearSelection() { calls += "clear" }
        override fun showSelectedCoupon(type: CouponItemType, title: String) { calls += "selected $title" }
        override fun showItems(items: List<CouponItem>) { calls += "items ${items.size}" }
        override fun showCouponDetail(id: Long) { calls += "detail $id" }
    }
    private var fetches = 0
    /**
     * Each presenter gets its own repository, but all presenters in one test share this view and
     * the fetch counter.
     */
    private fun presenter(items: List<CouponItem>, met: Boolean = true) =
        CouponListPresenter(CouponRepository({ met }, { fetches++; Observable.just(items) }), view)

    private val disabled = CouponItem(1, "Expired", CouponItemType.ECOUPON, false)
    private val custom = CouponItem(2, "Shop's own", CouponItemType.CUSTOM, true)
    private val shipping = CouponItem(3, "Free shipping", CouponItemType.SHIPPING, true)

    @Test
    fun loadsFromTheSourceOnceThenFromTheCacheAndSelectsTheFirstEnabled() {
        val presenter = presenter(listOf(disabled, custom, shipping))
        presenter.loadCoupons()
        presenter.loadCoupons()
        presenter.showList()
        assertEquals(1, fetches)
        // The disabled coupon is skipped, so each load selects the custom one. showList then
        // passes all three items.
        assertEquals(listOf("loading", "clear", "selected Shop's own", "loading", "clear", "selected Shop's own", "items 3"), calls)
        // The selected coupon opens detail 2, and index 2, the shipping coupon, opens detail 3.
        // Index 9 lies beyond the three items and adds nothing.
        presenter.onSelectedItemClick()
        presenter.onItemClick(2)
        presenter.onItemClick(9)
        assertEquals(listOf("detail 2", "detail 3"), calls.takeLast(2))
    }

    @Test
    fun aSingleCouponIsSelectedEvenWhenDisabledAndNothingLoadsWithoutTheCondition() {
        // With the condition false, the presenter makes no view call at all, not even loading.
        presenter(listOf(disabled), met = false).loadCoupons()
        assertTrue(calls.isEmpty())
        val presenter = presenter(listOf(disabled))
        presenter.loadCoupons()
        assertEquals(disabled, presenter.getSelectedItem())
    }

    @Test
    fun aLoadedListHidesTheLoadingAndAnEmptyOneShowsTheEmptyState() {
        presenter(listOf(shipping)).loadCoupons()
        assertFalse(loading)
        assertFalse(empty)
        presenter(emptyList()).loadCoupons()
        assertFalse(loading)
        assertTrue(empty)
        // A failing fetch still ends with the loading indicator hidden.
        CouponListPresenter(CouponRepository({ true }, { Observable.error(java.io.IOException("offline")) }), view).loadCoupons()
        assertFalse(loading)
    }

    @Test
    fun customCouponTipAndFlagFollowTheCmsSwitch() {
        val presenter = presenter(listOf(disabled, custom))
        presenter.loadCoupons()
        assertFalse("tip" in calls)
        assertFalse(presenter.hasCustomCoupon())
        // Setting the CMS preference and loading again turns on both the tip and hasCustomCoupon.
        CmsConfig.getInstance().prefs.edit().putBoolean("com.torlanix.shopapp.cms.poyapaybuy", true).commit()
        presenter.loadCoupons()
        assertTrue("tip" in calls)
        assertTrue(presenter.hasCustomCoupon())
    }
}
