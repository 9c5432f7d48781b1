/*
 * Opens product pages against the stub server and checks what their first screen, bottom button,
 * toolbar and stored preferences show. open navigates by route from a plain ComponentActivity,
 * builds ProductPageActivity from the started intent and waits for its sale page. row then finds
 * an item type in the first screen's RecyclerView, scrolls to it and returns its bound view, and
 * texts flattens a view tree into the visible strings that most assertions compare. The tests rely
 * on the server's sale pages: 5 has the full set of rows, 6 and 9 are sold out, and 7 has not
 * started.
 */
package com.torlanix.product

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.torlanix.ui.ProductBottomButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preference.SalePagePreferences
import activityitem.ApplicableActivityDetailItem
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import productitem.AddOns
import productitem.RecommendProduct
import productitem.SkuStateInfo
import productitem.SmartTagModule
import productitem.StaffRecommendedOutfits
import router.productPageRouteById
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class ProductPageActivityTest {
    @Before
    fun setUp() {
        StubServer.ensureStarted()
    }

    /** The product page as its route opens it from a screen of the app, once its sale page has come. */
    private fun open(salePageId: Int): ProductPageActivity {
        // Starting from a plain activity lets the route build its real intent, and the page is
        // then built from that intent.
        val start = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        productPageRouteById(salePageId).navigate(start, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        // The 30_000 limit covers the server's sale page reply.
        idleMainUntil(30_000) { page.salePage != null }
        return page
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so hidden text is
        // skipped. Children are walked depth first, in order.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * !! fails the test if the page has no bottom button set.
     */
    private fun bottomButton(page: ProductPageActivity): ProductBottomButton = page.getBottomButton().bottomButton!!

    @Test
    fun productPageOpensByItsRouteAndShowsTheFirstScreensInfo() {
        val page = open(5)
        idleMainUntil { "Cotton tee" in texts(page.findViewById(R.id.product_first_screen)) }
        val shown = texts(page.findViewById(R.id.product_first_screen))
        // The promotion's price heads the range, and its label is among the tags.
        assertTrue(shown.toString(), "$90 ~ $110" in shown && "Summer sale" in shown)
    }

    /** The first screen's row of the item class, once the list holds it. */
    private fun row(page: ProductPageActivity, itemClass: Class<*>): View {
        val list = page.findViewById<RecyclerView>(R.id.fragment_product_first_screen_recyclerview)
        // Rows arrive after the sale page, so the wait lasts until the adapter is a
        // ProductBaseAdapter and findPosition gives a non-negative index.
        idleMainUntil { (list.adapter as? ProductBaseAdapter)?.findPosition(itemClass)?.let { it >= 0 } == true }
        val position = (list.adapter as ProductBaseAdapter).findPosition(itemClass)
        // A RecyclerView binds holders only for positions it has laid out, so the row is scrolled
        // into view and the wait lasts until its holder exists.
        list.scrollToPosition(position)
        idleMainUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The sale page of the product page that the intent opens. */
    private fun pageOpenedBy(intent: Intent): Int {
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        idleMainUntil(30_000) { page.salePage != null }
        // Tells which sale page a started intent leads to.
        return page.salePage!!.getSalePageId()
    }

    private fun clickText(row: View, text: String) =
        ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()

    @Test
    fun theFirstScreensOptionsBarOpensTheSkuPicker() {
        val page = open(5)
        row(page, SkuStateInfo::class.java).performClick()
        // Tapping the options row adds the SKU picker fragment under the tag TagSKU.
        idleMainUntil { page.supportFragmentManager.findFragmentByTag("TagSKU") != null }
    }

    @Test
    fun pageFivesRowsAndRecommendationsShowAndOpenWhatTheyName() {
        val page = open(5)
        // The smart tags' texts come back as one joined string.
        assertEquals(listOf("Breathable  Everyday basics"), texts(row(page, SmartTagModule::class.java)))
        row(page, ApplicableActivityDetailItem::class.java).performClick()
        val promotion = shadowOf(page).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, promotion.component!!.className)
        // The promotion row opens PromoteActivity with promotion 101 in the extra keyed by the
        // argument provider's name.
        assertEquals(101, promotion.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
        // An outfit opens its product page.
        assertEquals(listOf("Staff outfits", "Linen shirt"), texts(row(page, StaffRecommendedOutfits::class.java)))
        clickText(row(page, StaffRecommendedOutfits::class.java), "Linen shirt")
        // The Linen shirt outfit leads to page 6.
        assertEquals(6, pageOpenedBy(shadowOf(page).nextStartedActivity))
        // Of the recommended pages 7, 6 and 9, the sold-out 6 and 9 are left out.
        val recommended = row(page, RecommendProduct::class.java)
        assertEquals(listOf("You may also like", "Winter coat"), texts(recommended))
        clickText(recommended, "Winter coat")
        assertEquals(7, pageOpenedBy(shadowOf(page).nextStartedActivity))
    }

    @Test
    fun theAddOnsThatThePagesDataHoldsShowInTheFirstScreensRow() {
        // The add-ons row reads as one text: a heading with the count, a line break, then the
        // add-on's name.
        assertEquals(listOf("Add-ons (1)\nMembers' scarf"), texts(row(open(5), AddOns::class.java)))
    }

    @Test
    fun soldOutAndNotStartedPagesSetTheBottomButtonsMode() {
        // Sold-out page 6 offers a back-in-stock alert, and page 7, not yet started, shows the
        // not-started mode.
        assertEquals(ProductBottomButton.Mode.Back_In_Stock_Alert, bottomButton(open(6)).mode)
        assertEquals(ProductBottomButton.Mode.Not_Start, bottomButton(open(7)).mode)
    }

    @Test
    fun theToolbarsShareButtonSharesThePage() {
        val page = open(5)
        val toolbar = page.getToolbar()
        val share = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageView && it.contentDescription == page.getString(R.string.share) }
        share.performClick()
        idleMainUntil { shadowOf(page).peekNextStartedActivity() != null }
        val chooser = shadowOf(page).nextStartedActivity
        // Sharing goes through a chooser, and the shared text wrapped in EXTRA_INTENT starts with
        // the product name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Cotton tee"))
    }

    @Test
    fun aSoldOutPageWithoutSkuChoiceSubscribesToItsBackInStockAlert() {
        val page = open(9)
        assertEquals(ProductBottomButton.Mode.Back_In_Stock_Alert, bottomButton(page).mode)
        bottomButton(page).performClick()
        // Tapping the alert button on page 9 ends in a dialog with the alert message once the
        // request returns.
        idleMainUntil(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(page.getString(R.string.back_in_stock_alert_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun aMembersSoldOutPageFetchesItsBackInStockAlertsOnce() {
        // Writes a member token straight into the app's preferences file, so the page opens for a
        // member.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE).edit()
            .putString("com.torlanix.cookie.auth", "member-token").commit()
        val page = open(9)
        var fetches = 0
        // The page is the lifecycle owner, so the observer is active and counts each value
        // delivered for backInStockSkuIds.
        page.getViewModel().backInStockSkuIds.observe(page) { fetches++ }
        idleMainUntil { fetches > 0 }
        val settled = System.currentTimeMillis() + 1_000
        // Idles for one more second so that a second fetch would have time to arrive before the
        // count is checked.
        idleMainUntil { System.currentTimeMillis() > settled }
        assertEquals(1, fetches)
    }

    @Test
    fun aRevisitedPageMovesToTheEndOfTheBrowseRecord() {
        val preferences = SalePagePreferences(RuntimeEnvironment.getApplication()).sharedPreferences
        preferences.edit().putString("com.torlanix.browse.record", "5,7").commit()
        open(5)
        // The record is a comma-separated list of ids. Opening page 5 takes it out of its place
        // and appends it, so "5,7" becomes "7,5".
        assertEquals("7,5", preferences.getString("com.torlanix.browse.record", null))
    }

    @Test
    fun aNotStartedPageAddsItsSellingStartToTheCalendar() {
        val page = open(7)
        bottomButton(page).performClick()
        idleMainUntil { shadowOf(page).peekNextStartedActivity() != null }
        val event = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, event.action)
        assertEquals("Winter coat", event.getStringExtra(CalendarContract.Events.TITLE))
        // The begin time is the selling start that the server sends for page 7.
        assertEquals(4102444800000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        // takeIf yields null unless the stored set holds "7", so the check fails both when the set
        // is missing and when it lacks the page.
        assertNotNull(SalePagePreferences(page).sharedPreferences.getStringSet("calendaredSalePageIds", null)?.takeIf { "7" in it })
    }
}
