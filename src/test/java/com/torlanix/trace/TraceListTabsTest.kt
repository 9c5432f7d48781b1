/*
 * Checks the trace list's three tabs, shown in the main screen's content_frame. Tab 1 is history
 * and follows visits made through the product page route. Tab 0 is favourites and follows the
 * favourite box on a product page. Tab 2 is back in stock and follows alerts set in the SKU picker
 * or through SalePageApi. Each tab's rows are awaited until a condition on their titles holds.
 * Subscriptions are cancelled in finally blocks.
 */
package com.torlanix.trace

import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import api.SalePageApi
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.trace.pager.TraceListTabFragment
import kotlinx.coroutines.runBlocking
import l4.AppPreferences
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import productpage.views.FavoritePopBox
import router.productPageRouteById
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class TraceListTabsTest {
    /**
     * Replaced within one test by a fresh main screen, and openTab then uses the new one.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Empties the queue of started activities, so each visit reads its own intent.
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    /** The product page of the sale page, opened by its route from the main screen, once its page has come. */
    private fun visit(salePageId: Int): ProductPageActivity {
        productPageRouteById(salePageId).navigate(main, null)
        // The product page is built from the intent the route started.
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleMainUntil(30_000) { page.salePage != null }
        return page
    }

    /** The trace list in the main screen's content_frame, opened on the tab at the position: its rows once loaded. */
    private fun openTab(position: Int, loaded: (List<String>) -> Boolean): SalePageRows {
        // Commits a new trace list fragment each time, asking for the tab at the position through
        // its arguments.
        FragmentNavigator().apply {
            fragment = TraceListTabFragment().apply { arguments = bundleOf("tracePagerSelectedPosition" to position) }
            containerId = R.id.content_frame
        }.commit(main)
        // Waits until the tab's fragment, tagged "f" followed by the position, has a view.
        idleMainUntil { main.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        // The tab's first child must be a SalePageRows, or the cast fails.
        val rows = (main.supportFragmentManager.findFragmentByTag("f$position")!!.requireView() as ViewGroup).getChildAt(0) as SalePageRows
        idleMainUntil { loaded(titles(rows)) }
        return rows
    }

    /**
     * Every row must be a TextView, or the cast fails.
     */
    private fun titles(rows: SalePageRows) = (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }

    @Test
    fun theHistoryTabListsTheVisitedPagesNewestFirstAndOpensThem() {
        visit(5)
        visit(7)
        // a sold-out page shows too
        visit(9)
        // Visits to 5, 7 and 9 list as Wool socks, Winter coat and Cotton tee: the last visit
        // comes first.
        val rows = openTab(1) { it == listOf("Wool socks", "Winter coat", "Cotton tee") }
        // Taps the second row, Winter coat, which opens a product page.
        rows.getChildAt(1).performClick()
        assertEquals(ProductPageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSoldOutFavouriteAddedOnTheProductPageShowsInItsTab() {
        val page = visit(6)
        // Waits for the favourite box to exist on the product page before taking it.
        idleMainUntil { page.findViewById<FavoritePopBox>(R.id.viewholder_product_pager_favorite_pop_box) != null }
        val favourite = page.findViewById<FavoritePopBox>(R.id.viewholder_product_pager_favorite_pop_box)
        favourite.performClick()
        idleMainUntil { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        // The favourites tab lists the new page together with the one it already held.
        openTab(0) { it == listOf("Winter coat", "Linen shirt") }
        // The second tap takes page 6 out of favourites again, as the toast confirms.
        favourite.performClick()
        idleMainUntil { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
    }

    @Test
    fun theSkuPickerOfASoldOutPageSetsAndCancelsASkusAlertAndTheBackInStockTabFollows() {
        // Stores an auth token under KEY_AUTH before the product page is opened.
        AppPreferences.from(main).prefs.edit().putString(AppPreferences.KEY_AUTH, "token-gold").commit()
        val page = visit(10)
        // The bottom button of sale page 10 opens the SKU picker under the tag "TagSKU".
        page.getBottomButton().bottomButton!!.performClick()
        idleMainUntil { (page.supportFragmentManager.findFragmentByTag("TagSKU") as? ProductSKUDialogFragment)?.dialog?.isShowing == true }
        val dialog = (page.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment).dialog as AlertDialog
        // The radio button with id 2 is the L size, labelled with its value.
        val sizeL = dialog.findViewById<RadioButton>(2)!!
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        try {
            sizeL.performClick()
            assertEquals("L 200" to "Tell me when back in stock", sizeL.text.toString() to button.text.toString())
            button.performClick()
            // Once the alert is set, the SKU's label gains "(alert set)" and the button turns to
            // cancelling it.
            idleMainUntil { sizeL.text.toString() == "L 200 (alert set)" }
            assertEquals("Cancel back-in-stock alert", button.text.toString())
            openTab(2) { "Rain boots" in it }
            button.performClick()
            // The label loses its suffix once the alert is cancelled.
            idleMainUntil { sizeL.text.toString() == "L 200" }
            // The trace list of a new main screen loads the tab again.
            main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The new screen's tab must load some rows, and none of them may be Rain boots.
            openTab(2) { it.isNotEmpty() && "Rain boots" !in it }
        } finally {
            // Cancels the alert for shop 1, page 10 and SKU 102 whether or not the assertions
            // passed.
            runBlocking { SalePageApi.cancelBackInStock(1, 10, 102) }
        }
    }

    @Test
    fun theBackInStockTabListsThePagesWithAnAlert() {
        // Subscribes SKU 91 of page 9 directly through the API, so no product page is opened.
        runBlocking { SalePageApi.subscribeBackInStock(1, 9, 91) }
        try {
            openTab(2) { "Wool socks" in it }
        } finally {
            // Removes the subscription even if the tab never showed it.
            runBlocking { SalePageApi.cancelBackInStock(1, 9, 91) }
        }
    }
}
