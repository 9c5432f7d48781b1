/*
 * Starts FreeGiftSalePageListFragment through UrlNavigator, which starts
 * ContentFragmentHolderActivity carrying the arguments bundle, and then runs that activity. It
 * checks that the grid shows the sale pages passed in and that a tap is posted to
 * EventDispatcher's events LiveData, which the fragment observes only while started. A second test
 * round-trips SalePageShort through a Parcel.
 */
package com.torlanix.category

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPrice
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.event.salepagelistevent.SalePageListClickEvent
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.utils.UrlNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import qr.EventDispatcher
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class FreeGiftSalePageListFragmentTest {
    /**
     * Fills every field, including date, price, tag groups and a promotion price, so the parcel
     * test compares more than defaults; only the id and title vary. Price 120.5 is expected to
     * show as $120.5.
     */
    private fun salePage(id: Int, title: String) = SalePageShort(
        id, title, listOf("https://img.example/$id.jpg"), null, false, TorlanixDate(5L), null, BigDecimal("120.5"),
        PriceDisplayType.Price, null, 0, null, listOf(DisplayTagGroup("g", listOf("new"))),
        listOf(PromotionPrice(7, BigDecimal("99"), "sale", 1L, null, listOf(3L), null)), false, null, true, false
    )

    @Test
    fun showsTheSalePagesOfItsArgumentsAndOpensTheTappedOne() {
        val start = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The fragment reads its list under this exact key, spelled as it stands; a different key
        // leaves the grid empty.
        val args = Bundle().apply {
            putParcelableArrayList(
                "com.torlanix.category.freegiftsalepalgelistfragment.data",
                arrayListOf(salePage(11, "Tea cup"), salePage(12, "Tea pot"))
            )
        }
        UrlNavigator.getFragmentNavigator(FreeGiftSalePageListFragment::class.java, args).navigate(start)
        // The holder activity is built from the Intent that navigate recorded, so it receives the
        // fragment class and arguments.
        val controller = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(start).nextStartedActivity)
            .setup()
        val host = controller.get()
        val grid = host.findViewById<TripleLayoutRecyclerView>(app.R.id.recyclerview)
        // Measuring and laying out the grid makes RecyclerView create its child rows; without
        // this, childCount stays 0.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        assertEquals(2, grid.childCount)
        assertEquals("Tea pot", grid.getChildAt(1).findViewById<TextView>(app.R.id.salepage_grid_title).text.toString())
        assertEquals("$120.5", grid.getChildAt(1).findViewById<TextView>(app.R.id.salepage_grid_price).text.toString())

        // a tap goes over the bus to the started fragment (the product page route that it opens comes with the
        // product page's registration)
        val events = EventDispatcher.getDefault().events
        // The fragment must already be observing the bus, or the click event would have no
        // receiver.
        assertTrue(events.hasActiveObservers())
        grid.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(12, (events.value as SalePageListClickEvent).salePageShort.SalePageId)
        // After pause and stop, no observers remain on the events LiveData.
        controller.pause().stop()
        assertFalse(events.hasObservers())
    }

    @Test
    fun aSalePageCrossesAParcelWhole() {
        val page = salePage(15, "Kettle")
        val parcel = Parcel.obtain()
        page.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Equality of the recreated object holds only if every field is written and read back in
        // the same order.
        assertEquals(page, SalePageShort.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
