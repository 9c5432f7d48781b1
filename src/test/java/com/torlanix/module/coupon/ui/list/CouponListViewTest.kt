/*
 * Builds CouponListView through CouponListViewProvider and attaches a CouponListPresenter whose
 * repository uses a Retrofit CouponListService pointed at StubServer on this class's own port. An
 * OkHttp interceptor adds a bearer token only when one is given, so the same setup serves guests
 * and members. Every test goes through start, which loads the list and waits for the first refresh
 * before asserting. The tests cover a guest asked to log in, a member taking coupons including a
 * gift, and a failing server.
 */
package com.torlanix.module.coupon.ui.list

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.coupon.service.CouponManager
import couponlist.CouponListPresenter
import couponlist.CouponListRepository
import couponlist.CouponListService
import helpers.CouponAnalytics
import inject.InstanceFactory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.StubServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CouponListViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var refreshes = 0
    private lateinit var view: CouponListView

    @Before
    fun buildView() {
        // The server is started before the view is built, so every request from start finds it
        // listening on PORT.
        StubServer.ensureStarted(PORT)
        // The provider gets factories for the activity, analytics and coupon manager, plus a
        // refreshed listener that counts calls; setContentView attaches the view so it can be laid
        // out and show dialogs.
        view = CouponListViewProvider({ activity }, { CouponAnalytics("coupon list") }, { CouponManager() },
            InstanceFactory(CouponListView.OnCouponListRefreshedListener { refreshes++ })).get() as CouponListView
        activity.setContentView(view)
    }

    /**
     * Each request is rebuilt with an Authorization: Bearer header only when the token is
     * non-null, so a guest sends none.
     */
    private fun service(baseUrl: String, token: String?) = Retrofit.Builder().baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create()).build().create(CouponListService::class.java)

    private fun start(token: String?, baseUrl: String = "http://127.0.0.1:$PORT/"): CouponListPresenter {
        // The login check is token != null, so the presenter's idea of a guest matches the missing
        // header.
        val presenter = CouponListPresenter(view, CouponListRepository(service(baseUrl, token), 1)) { token != null }
        view.setPresenter(presenter)
        presenter.loadCouponList()
        // The first refresh marks the end of the first load, whether it succeeded or failed.
        waitFor { refreshes == 1 }
        return presenter
    }

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, about 5 s in all,
     * because responses arrive on other threads; it fails with timed out if the condition never
     * holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    /**
     * Lays the list out at 480x1600 so rows are bound; the first coupon sits at adapter position
     * 1, hence couponIndex + 1.
     */
    private fun clickRow(couponIndex: Int) {
        view.contentView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.contentView.layout(0, 0, 480, 1600)
        view.contentView.findViewHolderForAdapterPosition(couponIndex + 1)!!.itemView.performClick()
    }

    @Test
    fun guestSeesTheShopsCouponsAndIsAskedToLogInToTakeOne() {
        // A guest sees all four coupons, and taking the first one opens a login prompt instead.
        start(null)
        assertEquals(View.VISIBLE, view.contentView.visibility)
        assertEquals(View.GONE, view.progressBar.visibility)
        assertEquals(listOf(101L, 102L, 103L, 104L), view.adapter.couponList.map { it.couponId })
        clickRow(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please log in to take this coupon", shadowOf(dialog).let { (dialog.findViewById<android.widget.TextView>(android.R.id.message))!!.text.toString() })
    }

    @Test
    fun memberTakesCouponsAndAGiftOpensTheGiftDialog() {
        // A random token makes this member unique to this run, so no other test's taken coupons
        // carry over.
        start("member-" + UUID.randomUUID())
        // Loading as a member opens a dialog counting 2 coupons to claim; it is dismissed before
        // the rows are tapped.
        val claimAll = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You have 2 coupons to claim", claimAll.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        claimAll.dismiss()
        clickRow(0)
        waitFor { view.adapter.couponList[0].isTaken }
        assertEquals("Coupon received", ShadowToast.getTextOfLatestToast())
        // Taking the third coupon, a gift, opens a dialog with the gift's text and a details
        // button.
        clickRow(2)
        waitFor { view.adapter.couponList[2].isTaken }
        val gift = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Gift: tote bag", gift.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Check the details", gift.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    @Test
    fun unreachableServerShowsTheErrorView() {
        // With a base URL on another port the load fails, the error view shows and the empty view
        // stays hidden.
        start(null, "http://127.0.0.1:18099/")
        assertEquals(View.VISIBLE, view.errorView.visibility)
        assertEquals(View.GONE, view.emptyView.visibility)
    }
}

/** The port of this class's own stand-in server. */
private const val PORT = 18083
