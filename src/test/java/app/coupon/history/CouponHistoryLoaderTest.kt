/*
 * Loads coupon history from the stub server for a given member and checks what the loader reports
 * to its listener. A loading call comes first, followed by either the history rows or the empty
 * state.
 */
package app.coupon.history

import android.os.Looper
import api.CouponApi
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponService
import couponhistorylist.CouponHistoryFooter
import couponhistorylist.CouponHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.DisposableHolder
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class CouponHistoryLoaderTest {
    private val shown = mutableListOf<Any>()
    private val listener = object : CouponHistoryListener {
        override fun showLoading() { shown += "loading" }
        override fun showHistory(items: List<Any>) { shown.add(items) }
        override fun showEmpty() { shown += "empty" }
        override fun showError(detail: String?) { shown += "error $detail" }
    }

    /**
     * The loader's service, listener and disposable holder are set as properties, so they must all
     * be in place before loadHistory is called.
     */
    private fun load(memberId: String) {
        StubServer.ensureStarted()
        CouponHistoryLoader().apply {
            request = CouponService(AppConfig.getShopId(), memberId, CouponApi())
            listener = this@CouponHistoryLoaderTest.listener
            disposables = DisposableHolder()
        }.loadHistory()
        // Idles the main looper up to 250 times with 20 ms pauses, about five seconds in all. It
        // returns once a second listener call follows loading; otherwise the test fails and lists
        // what was shown.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.size > 1) return
            Thread.sleep(20)
        }
        error("timed out at $shown")
    }

    @Test
    fun usedCouponsGetTheirStoreNameAndAFooter() {
        load("token-alice")
        // The rows are one used coupon followed by the footer.
        val rows = shown[1] as List<*>
        assertEquals(2, rows.size)
        val history = (rows[0] as CouponHistoryItem).data!!
        assertEquals("Gift: tote bag" to "Harbour store", history.title to history.locationName)
        assertEquals(CouponHistoryFooter::class.java, rows[1]!!.javaClass)
    }

    @Test
    fun memberWithoutUsedCouponsSeesTheEmptyState() {
        load("member-without-coupons")
        assertEquals(listOf("loading", "empty"), shown)
    }
}
