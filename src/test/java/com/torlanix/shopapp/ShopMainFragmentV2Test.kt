/*
 * Opens the main screen against the stub server and follows its promotion list. The list shows a
 * first page of 50 rows, grows to 54 when scrolled to its end, and falls back to 50 after a pull
 * to refresh. Tapping a row opens PromoteActivity with that row's promotion id. Each row count is
 * awaited and then laid out at a fixed size, so view holders exist for the taps.
 */
package com.torlanix.shopapp

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.promotion.ui.list.PromotionDiscountAdapter
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class ShopMainFragmentV2Test {
    /**
     * Waits until the adapter holds the given count. It then measures and lays out the whole
     * window at 480 by 800 pixels, so rows get view holders.
     */
    private fun RecyclerView.count(rows: Int): RecyclerView {
        idleMainUntil { adapter?.itemCount == rows }
        rootView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rootView.layout(0, 0, 480, 800)
        return this
    }

    /**
     * Sends a down at y 10 and a move to y 400, both at x 100: a 390-pixel downward drag with no
     * up event.
     */
    private fun pull(view: View) = listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 400f).forEach { (action, y) ->
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100f, y, 0))
    }

    @Test
    fun theMainScreenPagesThroughTheShopsPromotionsReloadsOnAPullAndOpensARow() {
        // Starts the stub server on the port of the app's own api_base_url.
        StubServer.ensureStarted(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops activities started during setup, so the row tap's intent is the next one read.
        shadowOf(main).clearNextStartedActivities()
        idleMainUntil { main.findViewById<View>(R.id.promotion_discount_recycler_view) != null }
        val list = main.findViewById<RecyclerView>(R.id.promotion_discount_recycler_view).count(50)
        // The clip tab above the list stays hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.promotion_list_clip_tab).visibility)

        // Scrolling far past the end loads the next page of promotions, taking the list from 50
        // rows to 54.
        list.scrollBy(0, 100_000)
        list.count(54)
        list.scrollToPosition(0)
        pull(list.count(54).parent.parent as View)  // the refresh container
        // After the pull the list holds the first page of 50 again.
        list.count(50)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, opened.component!!.className)
        // The extra under the argument provider's key is the second row's promotionId; 0 is
        // returned only if it is absent.
        assertEquals((list.adapter as PromotionDiscountAdapter).items[1].promotionId,
            opened.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
    }
}
