/*
 * Tests MainActivity's back-press handling. On a main-level screen the first press shows the
 * leaving_app toast and the second finishes the activity. Any other screen returns to
 * ShopMainFragmentV2. Each test builds a fresh resumed activity after StubServer starts, and
 * show() puts a fragment into content_frame through FragmentNavigator.
 */
package com.torlanix

import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityBackPressTest {
    /**
     * Assigned fresh in setUp for every test.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        // setup() drives the activity through create, start and resume, so the back dispatcher and
        // views are live.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun show(fragment: Fragment) {
        FragmentNavigator().apply {
            this.fragment = fragment
            containerId = R.id.content_frame
        }.commit(main)
        // Applies the commit at once instead of leaving it pending.
        main.supportFragmentManager.executePendingTransactions()
        // Runs work posted to the main looper, so the fragment's views and title are in place
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun current() = main.supportFragmentManager.findFragmentById(R.id.content_frame)

    @Test
    fun onTheMainScreenTheFirstBackPressWarnsAndTheSecondLeaves() {
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.leaving_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun theTraceListShowsItsTabsAndCountsAsAMainLevelScreen() {
        show(TraceListTabFragment())
        val tabs = main.findViewById<TabLayout>(R.id.trace_tab)
        // Tab order is checked too, not only the set of titles.
        assertEquals(listOf("Favourites", "History", "Back in stock"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Favourites", main.supportActionBar!!.title)
        // A main-level screen warns rather than navigating back.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.leaving_app), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
    }

    @Test
    fun anotherScreenGoesBackToTheShopMainScreen() {
        show(Fragment())
        main.onBackPressedDispatcher.onBackPressed()
        // Lets the fragment change triggered by the back press run before the current fragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current() is ShopMainFragmentV2)
        assertFalse(main.isFinishing)
    }
}
