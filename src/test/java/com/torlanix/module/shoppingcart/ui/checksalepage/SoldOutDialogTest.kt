/*
 * Drives the shopping cart screen against the stub server to check how sold-out lines are handled.
 * Each test signs in with a fresh token, opens the cart activity, finds its one check-sale-page
 * fragment and waits for the sold-out alert dialog. Clicking the dialog's positive button asks for
 * the removal, and the list is then read back through shown. The second test keeps two cart
 * screens open on one token, so one screen's removal reaches the server before the other's.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class SoldOutDialogTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * commit writes at once, so the token, or its absence for null, is in place before setup runs
     * the activity's lifecycle.
     */
    private fun openCart(token: String?): ShoppingCartActivity {
        AppPreferences.from(context).prefs.edit()
            .apply { if (token == null) remove(AppPreferences.KEY_AUTH) else putString(AppPreferences.KEY_AUTH, token) }.commit()
        return Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
    }

    /**
     * single() fails the test if the activity holds no such fragment or more than one.
     */
    private fun list(cart: ShoppingCartActivity) = cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartCheckSalePageFragment>().single()

    /** The list's sale page lines: its first text rows, up to the promotions. */
    private fun shown(fragment: ShoppingCartCheckSalePageFragment) =
        shownTexts(fragment).takeWhile { it != fragment.getString(com.torlanix.R.string.cart_promotions) }

    @Test
    fun theCartAsksToRemoveItsSoldOutItemsAndConfirmingRemovesThem() {
        StubServer.ensureStarted()
        // A member with a saved cart; a new token each run, as the server keeps removals while it runs.
        val token = "cart-${System.nanoTime()}"
        val cart = openCart(token)
        val fragment = list(cart)
        // The wait ends once the latest dialog is an AlertDialog, that is, once the sold-out
        // prompt has shown. The lines are read only after that.
        idleMainUntil(30_000) { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(listOf("Cotton tee x1", "Cotton tee x2", "Linen shirt x1 (sold out)", "Wool socks x2 (sold out)"), shown(fragment))
        // The four listed lines match the four entries of the single sale page group in the
        // activity's cart data.
        assertEquals(4, cart.getShoppingCartData().cart!!.shoppingCartData!!.salePageGroupList!!.single().salePageList.size)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Two lines left means both sold-out lines, Linen shirt and Wool socks, were dropped while
        // the two Cotton tee lines stayed.
        idleMainUntil(30_000) { fragment.lines.size == 2 }
        assertEquals(listOf("Cotton tee x1", "Cotton tee x2"), shown(fragment))

        // The server's cart no longer holds them: opened again, the cart asks nothing.
        ShadowDialog.reset()
        val again = list(openCart(token))
        // No prompt comes now to wait on, so the wait is for any lines at all.
        idleMainUntil(30_000) { again.lines.isNotEmpty() }
        assertEquals(listOf("Cotton tee x1", "Cotton tee x2"), shown(again))
        // Null because the dialog record was reset before reopening, so it shows that this second
        // screen raised no prompt.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun linesTheServerNoLongerHoldsStayOnTheList() {
        StubServer.ensureStarted()
        val token = "cart-${System.nanoTime()}"
        val first = list(openCart(token))
        // Both screens share one token, so both load the same four-line cart and each shows its
        // own prompt.
        idleMainUntil(30_000) { first.lines.size == 4 }
        val firstDialog = ShadowDialog.getLatestDialog() as AlertDialog
        val second = list(openCart(token))
        // The second prompt is told apart from the first by identity, since the first stays the
        // latest dialog until the second appears.
        idleMainUntil(30_000) { second.lines.size == 4 && ShadowDialog.getLatestDialog() !== firstDialog }
        val secondDialog = ShadowDialog.getLatestDialog() as AlertDialog

        firstDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The first screen's removal goes through, and its list drops to two.
        idleMainUntil(30_000) { first.lines.size == 2 }
        // The other screen's removals come back API0002: once its pipeline ends, its sold-out lines stay.
        val before = second.lines
        secondDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait tracks a new list object rather than a size, because the expected size stays
        // four.
        idleMainUntil(30_000) { second.lines !== before }
        assertEquals(4, second.lines.size)
    }
}
