/*
 * Builds PagedLists from an in-memory PositionalDataSource and gives one to each section updater
 * of SolsaTiaAdapter, whose pages each hold a nested list. After the RecyclerView is idled and
 * laid out, the test checks that the page with one record shows its list and hides its empty view.
 * It also checks that the page with no records shows its empty hint.
 */
package solsatia

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import invitecodelist.SolsaTiaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.IdRes2

@RunWith(RobolectricTestRunner::class)
class SolsaTiaAdapterTest {
    private fun pagedList(items: List<SolsaTiaItem>): PagedList<SolsaTiaItem> {
        val source = object : PositionalDataSource<SolsaTiaItem>() {
            // The initial load returns every item at position 0 with the full count, and range
            // loads slice the same list.
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<SolsaTiaItem>) =
                callback.onResult(items, 0, items.size)

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<SolsaTiaItem>) =
                callback.onResult(items.drop(params.startPosition).take(params.loadSize))
        }
        // Both executors run work inline on the calling thread, so loading and its notifications
        // happen on the test thread with no scheduling.
        return PagedList.Builder(source, 10).setFetchExecutor { it.run() }.setNotifyExecutor { it.run() }.build()
    }

    @Test
    fun processingPageListsItsRecordsAndTheCompletedPageShowsItsEmptyHint() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = SolsaTiaAdapter(activity)
        val pages = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(pages)
        FirstSectionListUpdater(adapter).invoke(pagedList(listOf(SolsaTiaItem(1, "Amy", "2026-12-01"))))
        SecondSectionListUpdater(adapter).invoke(pagedList(emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out at 480x2000 gives the RecyclerView a size, so it creates and
        // binds the holder for position 0.
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        pages.layout(0, 0, 480, 2000)

        val processing = pages.findViewHolderForAdapterPosition(0) as SolsaTiaViewHolder
        assertEquals(View.VISIBLE, processing.recyclerView.value.visibility)
        assertEquals(View.GONE, processing.emptyLayout.value.visibility)
        // The nested adapter holds exactly the one record given to the first updater.
        assertEquals(1, processing.adapter.itemCount)

        // The completed page lies below the first, full-height one.
        val completed = adapter.createViewHolder(pages, 0) as SolsaTiaViewHolder
        // Position 1 is bound by hand, and the looper is then idled so the second page's empty
        // state is applied before it is read.
        adapter.bindViewHolder(completed, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, completed.emptyLayout.value.visibility)
        assertEquals("No completed invitations",
            completed.emptyLayout.value.findViewById<TextView>(IdRes2.empty_view_text).text.toString())
    }
}
