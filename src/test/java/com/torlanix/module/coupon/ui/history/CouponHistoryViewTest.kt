/*
 * Tests CouponHistoryView's state methods on hand-wired children: an adapter, a progress bar, an
 * empty view, a RecyclerView sharing the adapter, and a refreshed listener that counts its calls.
 * Each test checks what a sequence of state calls does to visibility, adapter contents and that
 * counter.
 */
package com.torlanix.module.coupon.ui.history

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import couponhistory.CouponHistoryAdapter
import couponhistorydata.CouponHistory
import couponhistorylist.CouponHistoryFooter
import couponhistorylist.CouponHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CouponHistoryViewTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity, view and
     * zero counter.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var refreshes = 0
    /**
     * The children are assigned directly instead of inflated, so the state methods act on exactly
     * these objects.
     */
    private val view = CouponHistoryView(activity).apply {
        adapter = CouponHistoryAdapter()
        progressBar = ProgressBar(activity)
        emptyView = View(activity).apply { visibility = View.GONE }
        recyclerView = RecyclerView(activity).also { it.adapter = adapter }
        setOnCouponHistoryRefreshedListener { refreshes++ }
    }

    @Test
    fun historyRowsReplaceTheLoadingState() {
        // Loading shows the progress bar; history rows then fill the adapter and hide it, and
        // loading again clears the adapter.
        view.showLoading()
        assertEquals(View.VISIBLE, view.progressBar.visibility)
        val rows = arrayListOf<Any>(CouponHistoryItem().apply { data = CouponHistory(103, "Gift: tote bag", 0, 12, "Harbour store") },
            CouponHistoryFooter())
        view.showCouponHistory(rows)
        assertEquals(2, view.adapter.itemCount)
        assertEquals(View.GONE, view.progressBar.visibility)
        view.showLoading()
        assertEquals(0, view.adapter.itemCount)
        // Across these three calls the refreshed listener fires once in total.
        assertEquals(1, refreshes)
    }

    @Test
    fun emptyAndErrorStates() {
        // showEmpty alone fires the refreshed listener once.
        view.showEmpty()
        assertEquals(View.VISIBLE, view.emptyView.visibility)
        assertEquals(1, refreshes)
        view.showError("Could not load your coupons")
        // The error message becomes the title of the AlertDialog that showError opens.
        assertEquals("Could not load your coupons", org.robolectric.Shadows.shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title)
        // The error path leaves the refreshed listener alone.
        assertEquals(1, refreshes)
    }

    @Test
    fun historyRowsAfterAnEmptyHistoryHideTheEmptyView() {
        view.showEmpty()
        // Even a list holding only a footer hides the empty view that showEmpty showed.
        view.showCouponHistory(arrayListOf<Any>(CouponHistoryFooter()))
        assertEquals(View.GONE, view.emptyView.visibility)
    }
}
