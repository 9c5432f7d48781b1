/*
 * Checks click and show behaviour of several views on a Robolectric host activity. A bottom sheet
 * opens expanded and closes from its own button, and a check group toggles on each click. A row
 * calls its handler only once one is set, and a menu item opens a web view screen.
 */
package app.favorite

import android.os.Looper
import android.view.View
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.views.OptionsCheckGroup
import com.torlanix.web.WebViewContentActivity
import la.TradesOrderMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tl.ClickableRow

@RunWith(RobolectricTestRunner::class)
class SheetClickTest {
    private val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSheetOpensExpandedAndItsCloseButtonDismissesIt() {
        val sheet = CardPointTransferBottomSheet()
        var shown = 0
        sheet.show(host.supportFragmentManager, "sheet")
        // Running the pending transaction creates the sheet's dialog, so the onShow hook can be
        // set before idling lets the show complete.
        host.supportFragmentManager.executePendingTransactions()
        sheet.dialog!!.onShow = { shown++ }
        idle()
        assertEquals(1, shown)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.dialog!!.behavior.state)
        assertEquals(View.VISIBLE, sheet.dialog!!.visibility)

        sheet.requireView().findViewById<Button>(R.id.card_point_transfer_close).performClick()
        idle()
        // Once the looper is idle, the close button has removed the sheet's fragment.
        assertNull(host.supportFragmentManager.findFragmentByTag("sheet"))
    }

    @Test
    fun menuRowAndOptionClicks() {
        val group = OptionsCheckGroup(host)
        group.performClick()
        assertTrue(group.checkBox.isChecked)
        group.performClick()
        assertFalse(group.checkBox.isChecked)

        val row = ClickableRow(host)
        // A click before onItemClick is set must simply do nothing.
        row.performClick()
        var clicked = false
        row.onItemClick = { clicked = true }
        row.performClick()
        assertTrue(clicked)

        val menuView = View(host)
        // bind installs the click handling on a plain view supplied by the test.
        TradesOrderMenuItem(host).bind(menuView)
        menuView.performClick()
        assertEquals(WebViewContentActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
