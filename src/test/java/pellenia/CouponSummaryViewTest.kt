/*
 * Binds CouponSummaryView, with its child views set by hand, to a buy-extra offer of threshold
 * 2000 and one sale page, checking what it shows when an amount is still missing and when none is;
 * a third test checks that the retry and error-action adapters call the matching CouponHost
 * lambda.
 */
package pellenia

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CouponSummaryViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = BuyExtraData("Buy 2000, get 200 off", BigDecimal("2000"), listOf(BuyExtraData.SalePage(5, "Tea set")))
    private val view = CouponSummaryView(app).apply {
        titleView = TextView(app); differenceView = TextView(app); thresholdView = TextView(app)
        goHomepageView = TextView(app); salePageListView = RecyclerView(app); salePageAdapter = SalePageAdapter()
    }

    @Test
    fun missingAmountIsHighlightedWithTheHomeLink() {
        view.bind(data, BigDecimal("1250"))
        val text = view.differenceView.text as Spanned
        // 1250 is shown with a thousands separator.
        assertEquals("Buy 1,250 more to reach the threshold", text.toString())
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // The span covers indices 4 to 9, the text "1,250" after "Buy ", so only the amount is
        // coloured.
        assertEquals(4, text.getSpanStart(span))
        assertEquals(9, text.getSpanEnd(span))
        assertEquals(View.VISIBLE, view.goHomepageView.visibility)
        assertEquals(View.GONE, view.thresholdView.visibility)
        assertEquals(data.salePageList, view.salePageAdapter.salePages)
        assertEquals("Buy 2000, get 200 off", view.titleView.text)
    }

    @Test
    fun reachedThresholdShowsTheThresholdOnly() {
        // A missing amount of 0.00 counts as reached: the threshold line shows 2,000 while the
        // difference and home link are hidden.
        view.bind(data, BigDecimal("0.00"))
        assertEquals("Spend 2,000 to reach the threshold", view.thresholdView.text.toString())
        assertEquals(View.GONE, view.differenceView.visibility)
        assertEquals(View.GONE, view.goHomepageView.visibility)
    }

    @Test
    fun adaptersCallTheHost() {
        val calls = mutableListOf<String>()
        val host = CouponHost({ calls += "retry" }, { calls += "action" })
        CouponRetryAdapter(host).invoke()
        // The error action adapter takes an argument; passing null is enough to reach the host's
        // second lambda.
        CouponErrorActionAdapter(host).invoke(null)
        assertEquals(listOf("retry", "action"), calls)
    }
}
