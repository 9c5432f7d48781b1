/*
 * Opens the coupon zone activity from its router intent against the stub server and waits for the
 * exchange entry to appear. It then checks that both the entry text and its arrow start
 * CouponPointExchangeListActivity.
 */
package app.ui.view

import android.view.View
import app.router.routes.RouterFactory
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.module.coupon.ui.pointexchange.CouponPointExchangeListActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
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
class CouponExchangeEntryTest {
    @Test
    fun theCouponZoneShowsTheExchangeEntryOfAPointExchangeShopAndItsTextAndArrowOpenTheExchangeList() {
        StubServer.ensureStarted()
        val intent = RouterFactory.couponMainActivityV2Route(CouponMainActivityV2Arg()).createIntent(RuntimeEnvironment.getApplication())
        val zone = Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().get()
        // The entry becomes visible asynchronously, so the main looper is idled until the layout
        // shows.
        idleMainUntil { zone.findViewById<View>(R.id.coupon_exchange_entry_layout).visibility == View.VISIBLE }

        // Both views are clicked in turn. nextStartedActivity takes each intent off the queue, so
        // every assertion sees only the start caused by its own click.
        for (id in listOf(R.id.coupon_exchange_entry_goto_redeem, R.id.exchange_entry_arrow)) {
            zone.findViewById<View>(id).performClick()
            assertEquals(CouponPointExchangeListActivity::class.java.name, shadowOf(zone).nextStartedActivity.component!!.className)
        }
    }
}
