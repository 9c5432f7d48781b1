/*
 * Runs CouponListPresenter against the stub server on port 18083 through a real Retrofit client.
 * Each ShopCouponView callback is recorded as a short tag in shown. The interceptor adds the
 * bearer header only while MemberState reports a login. A test logs in by writing the token into
 * AppPreferences, and logOut clears those preferences after each test. waitFor idles the main
 * looper until enough callbacks have been recorded.
 */
package shopcoupon

import android.os.Looper
import l4.AppPreferences
import membership.MemberState
import org.robolectric.RuntimeEnvironment
import com.torlanix.data.model.php.PhpCouponItem
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.StubServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ShopCouponTest {
    private val shown = mutableListOf<String>()
    private val view = object : ShopCouponView {
        override fun hideLoading() = Unit
        override fun showDirectUseLayout() { shown += "direct" }
        override fun showDefaultTypeLayout() { shown += "default" }
        override fun showFamilyMartLayout() { shown += "familymart" }
        override fun showCouponInfo(item: PhpCouponItem) = Unit
        override fun showCouponDetail(item: PhpCouponItem) = Unit
        override fun showUseButton(item: PhpCouponItem) { shown += "use" }
        override fun showUsedState() { shown += "used" }
        override fun showNoQuotaState() { shown += "noquota" }
        override fun showTakeButton() { shown += "take" }
        override fun showUnavailableState() { shown += "unavailable" }
        override fun showEmpty() { shown += "empty" }
        override fun showMessage(message: String?) { shown += "message $message" }
    }
    /**
     * A new random token is made for each test instance and is sent only while logged in.
     */
    private val token = "shop-" + UUID.randomUUID()
    private val prefs = AppPreferences.from(RuntimeEnvironment.getApplication()).prefs

    @Before
    fun server() = StubServer.ensureStarted(18083)

    @After
    fun logOut() {
        prefs.edit().clear().commit()
    }

    /**
     * Login state is checked on every request, so a token written to preferences later changes the
     * next call without rebuilding the client.
     */
    private fun presenter(couponId: Long) = CouponListPresenter(view, Retrofit.Builder().baseUrl("http://127.0.0.1:18083/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { if (MemberState.isLoggedIn()) header("Authorization", "Bearer $token") }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(ShopCouponService::class.java), couponId,
        CouponListPresenter.Config(false))

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds, and returns once at least count
     * tags are recorded. Otherwise it fails and lists what was shown.
     */
    private fun waitFor(count: Int) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown.size >= count) return
            Thread.sleep(20)
        }
        error("timed out at $shown")
    }

    @Test
    fun guestTakeWaitsForLoginThenTheCouponIsTakenAndUsed() {
        val presenter = presenter(501)
        presenter.loadCoupon()
        waitFor(1)
        assertEquals(listOf("take"), shown)
        // A guest tap adds no tag. After the token is stored and the coupon reloaded, the list is
        // expected to gain take and then use.
        presenter.onTakeClick()
        prefs.edit().putString(AppPreferences.KEY_AUTH, token).commit()
        presenter.loadCoupon()
        waitFor(3)
        assertEquals(listOf("take", "take", "use"), shown)
        presenter.useCoupon(presenter.currentItem!!)
        waitFor(4)
        assertEquals("used", shown.last())
    }

    @Test
    fun directUseFamilyMartCouponAndUnknownCoupon() {
        // Coupon 502 is expected to report three layout callbacks and then the use button, four
        // tags in that order.
        presenter(502).loadCoupon()
        waitFor(4)
        assertEquals(listOf("direct", "default", "familymart", "use"), shown)
        // An id the server does not know is expected to end in showEmpty.
        presenter(999).loadCoupon()
        waitFor(5)
        assertEquals("empty", shown.last())
    }
}
