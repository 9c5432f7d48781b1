/*
 * Shows GiftCouponDialog and ToggleConfirmDialog in a Robolectric activity and clicks their
 * buttons. It checks the labels chosen by the expiry time, and which behaviour callback or switch
 * value each button produces. Each click is followed by idling the main looper, so posted work
 * runs before the recorded calls are compared.
 */
package app.coupon

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.toggle.ToggleConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GiftCouponDialogTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity and an
     * empty calls list.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()
    private val behavior = object : GiftCouponDialog.GiftCouponBehavior {
        override val message = "Gift coupon received"
        override fun doConfirmNavigation() { calls += "confirm" }
        override fun dismiss() { calls += "dismiss" }
    }

    /**
     * Returns the dialog shown most recently, which here is the one just shown.
     */
    private fun shown() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun expiredGiftCouponOffersUseAndNotUse() {
        // An expiry of 1000 ms after the epoch lies in the past, which gives the use and not-use
        // pair of buttons.
        GiftCouponDialog(activity, 1000L, true, behavior).show()
        val dialog = shown()
        assertEquals("Use it now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Not now", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        // A second dialog is shown so that the other button can be clicked.
        GiftCouponDialog(activity, 1000L, true, behavior).show()
        shown().getButton(DialogInterface.BUTTON_NEGATIVE).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("confirm", "dismiss"), calls)
    }

    @Test
    fun laterExpiryOffersOnlyTheDetail() {
        // One minute ahead is still in the future, so only the details button appears, and it
        // confirms.
        GiftCouponDialog(activity, System.currentTimeMillis() + 60_000, true, behavior).show()
        val dialog = shown()
        assertEquals("Check the details", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("confirm"), calls)
    }

    @Test
    fun withoutExpiryCheckOkDismisses() {
        // With no expiry and the flag false, the single button dismisses without confirming.
        GiftCouponDialog(activity, null, false, behavior).show()
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf("dismiss"), calls)
    }

    @Test
    fun toggleConfirmDialogHandsTheChoiceToTheSwitch() {
        val toggles = mutableListOf<Boolean>()
        val holder = ToggleConfirmDialog.SwitchHolder { toggles += it }
        ToggleConfirmDialog(activity, "Turn it off?", "Yes", "No", holder).show()
        // The negative button hands false to the switch holder and the positive button hands true,
        // in that order.
        shown().getButton(DialogInterface.BUTTON_NEGATIVE).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        ToggleConfirmDialog(activity, "Turn it off?", "Yes", "No", holder).show()
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf(false, true), toggles)
    }
}
