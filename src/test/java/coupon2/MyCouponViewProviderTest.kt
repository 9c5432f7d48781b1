/*
 * Tests two parts of the my-coupons screen: MyCouponViewProvider, which builds a MyCouponView from
 * a fragment supplier and an analytics supplier and wires its buttons and list, and
 * CouponListItemDecoration, whose offsets are read for each row of a laid-out three-row list.
 */
package coupon2

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sa.CouponAnalytics

@RunWith(RobolectricTestRunner::class)
class MyCouponViewProviderTest {
    @Test
    fun builtViewWiresItsButtonsAndOneColumnList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the headless fragment synchronously, so it is already added to the
        // activity when the provider's supplier returns it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "my").commitNow()
        val analytics = CouponAnalytics("my coupons")
        val view = MyCouponViewProvider({ fragment }, { analytics }).get() as MyCouponView
        val calls = mutableListOf<String>()
        view.onRetry = { calls += "retry" }
        view.onGoToCouponList = { calls += "list" }
        // Clicking the empty button first and the error button second makes the recorded order,
        // list then retry, show which callback each button is wired to.
        view.emptyButton!!.performClick()
        view.errorActionButton!!.performClick()
        assertEquals(listOf("list", "retry"), calls)
        assertEquals(1, (view.recyclerView!!.layoutManager as GridLayoutManager).spanCount)
        assertNotNull(view.progressBar)
        assertTrue(view.couponAnalytics === analytics)
    }

    @Test
    fun decorationGivesTheSecondItemMoreSpaceAndLeavesTheFirstFullWidth() {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(p: ViewGroup, t: Int) = object : RecyclerView.ViewHolder(View(context).apply { minimumHeight = 10 }) {}
                override fun onBindViewHolder(h: RecyclerView.ViewHolder, p: Int) = Unit
                override fun getItemCount() = 3
            }
            // Measuring and laying out at 480x800 pixels places all three 10-pixel rows, so
            // getChildAt returns a view for positions 0, 1 and 2.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        // Converts dp to whole pixels with the screen density, truncating with toInt; at density
        // 1.0, 16f gives 16.
        val px = { dp: Float -> (dp * context.resources.displayMetrics.density).toInt() }
        val offsets = (0 until 3).map { i -> Rect().also { CouponListItemDecoration().getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) } }
        // Of the three rows only position 0 has no side insets; position 1 has 15dp on top against
        // 5dp for the others, and every row has 5dp below.
        assertEquals(Rect(0, px(5f), 0, px(5f)), offsets[0])
        assertEquals(Rect(px(16f), px(15f), px(16f), px(5f)), offsets[1])
        assertEquals(Rect(px(16f), px(5f), px(16f), px(5f)), offsets[2])
    }
}
