/*
 * Runs the invite code screen end to end. It starts StubServer, stores an auth token, launches
 * MainActivity, routes to the invite code route and runs the ContentFragmentHolderActivity that
 * the route starts. It then waits for the member's code and the record pager to fill from server
 * responses, and checks the tab titles and the members listed under in-progress and completed
 * records.
 */
package com.torlanix.invitecode

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.nineyirouter.Router
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import solsatia.SolsaTiaAdapter
import solsatia.SolsaTiaViewHolder
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class InviteCodeFragmentTest {
    @Test
    fun theInviteCodeRouteShowsTheMembersCodeAndRecordPages() {
        StubServer.ensureStarted()
        // commit writes synchronously, so the token is stored before MainActivity starts.
        AppPreferences.from(RuntimeEnvironment.getApplication()).prefs.edit().putString(AppPreferences.KEY_AUTH, "token-alice").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops activities MainActivity started during setup, so the next read returns the one the
        // route starts.
        shadowOf(main).clearNextStartedActivities()
        Router.build("com.torlanix.base.router.args.InviteCodeFragment").navigate(main, null)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // The code arrives asynchronously, so the main looper is idled until the text is set.
        idleMainUntil { screen.findViewById<TextView>(R.id.invite_code_text).text.isNotEmpty() }
        assertEquals("ALICE7Q2", screen.findViewById<TextView>(R.id.invite_code_text).text.toString())
        val tabs = screen.findViewById<TabLayout>(R.id.invite_code_record_tabs)
        assertEquals(listOf("In progress", "Completed"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val pager = screen.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        val adapter = pager.adapter as SolsaTiaAdapter
        // Two in-progress records and one completed record are expected from the server.
        idleMainUntil { adapter.firstSectionList?.size == 2 && adapter.secondSectionList?.size == 1 }
        val root = screen.window.decorView
        // Measuring and laying out the whole window at 480x800 makes the inner RecyclerView of
        // ViewPager2 bind page 0, so the view holder lookup below finds it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as SolsaTiaViewHolder
        assertEquals(View.VISIBLE, page.recyclerView.value.visibility)
        assertEquals(listOf("Ben", "Dan"), page.adapter.currentList!!.map { it.name })
        assertEquals(listOf("Cleo"), adapter.secondSectionList!!.map { it.name })
    }
}
