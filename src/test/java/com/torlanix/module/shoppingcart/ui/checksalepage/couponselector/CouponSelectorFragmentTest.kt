/*
 * Tests the coupon selector opened from the cart screen's coupon block, against the stub server on
 * the port of the app's API base URL. openSelector builds the cart activity and binds a coupon
 * block view holder to hand-made views. It clicks the block so the selector fragment is added,
 * then polls until the selector's view model stops loading. The tests then read rows through a
 * forced layout of the selector's RecyclerView, or drive the view model directly. The saved token
 * decides which coupons the server returns: a fixed member, a fresh member per run, or a guest
 * with none.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.resources.IdRes
import app.resources.StringIds
import checkout.sale.CouponBlockViewHolder
import checkout.sale.CouponBlockWrapper
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class CouponSelectorFragmentTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // The server starts on the port taken from the api_base_url string, so requests the app
        // builds from that URL reach it.
        StubServer.ensureStarted(android.net.Uri.parse(context.getString(com.torlanix.R.string.api_base_url)).port)
    }

    /**
     * commit writes at once, so the token, or its removal for null, is in place before the cart
     * activity is built.
     */
    private fun signIn(token: String?) = AppPreferences.from(context).prefs.edit()
        .apply { if (token == null) remove(AppPreferences.KEY_AUTH) else putString(AppPreferences.KEY_AUTH, token) }.commit()

    /** The cart screen with the selector opened from the check-sale-page list's coupon block, its rows loaded. */
    private fun openSelector(): Pair<ShoppingCartActivity, CouponSelectorFragment> {
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        // The block is built from plain views, one for each id handed to the holder: a container,
        // three text views and a group.
        val block = LinearLayout(cart).apply {
            addView(LinearLayout(cart).apply { id = IdRes.coupon_usage_container })
            listOf(IdRes.coupon_hint, IdRes.unclaimed_coupon_text, IdRes.claim_all_coupon_button).forEach { addView(TextView(cart).apply { id = it }) }
            addView(Group(cart).apply { id = IdRes.unclaimed_coupon_group })
        }
        CouponBlockViewHolder(block, cart).bind(CouponBlockWrapper(true, emptyList(), false, 0))
        // Clicking the block opens the selector. Idling the main looper runs the pending fragment
        // transaction, so single() can find the selector.
        block.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val selector = cart.supportFragmentManager.fragments.filterIsInstance<CouponSelectorFragment>().single()
        // && binds tighter than ||, so the wait ends when loading is done and either rows have
        // arrived or the cart data is present. The second branch lets a guest's empty selector end
        // the wait.
        waitFor { selector.viewModel.loading.value == false && selector.viewModel.wrappers.value!!.isNotEmpty() || selector.viewModel.loading.value == false && cart.getShoppingCartData().cart != null }
        return cart to selector
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls up to 100 times, idling the main looper and sleeping 50 ms between checks, so
        // about five seconds of sleep in all. When time runs out it returns without failing, and
        // the test's own assertions report the result.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun rows(selector: CouponSelectorFragment): RecyclerView =
        selector.requireView().findViewById<RecyclerView>(IdRes.coupon_selector_recycler_view).apply {
            // A manual measure and a layout at 1080 by 1920 make the RecyclerView create and bind
            // its rows, so getChildAt can return them. rows() is called again after a change to
            // see the rebound rows.
            measure(0, 0); layout(0, 0, 1080, 1920)
        }

    private fun name(row: View) = row.findViewById<TextView>(app.R.id.coupon_selector_item_name).text.toString()

    @Test
    fun listsTheCartsCouponsAndHandsTheChoiceBack() {
        signIn("token-7")
        val (cart, selector) = openSelector()
        val list = rows(selector)
        // Rows keep the order the server lists the coupons in, and each row's discount is its own
        // text view.
        assertEquals(listOf("Spring $100 off", "Members 10% off", "Tea set $50 off"), (0 until list.childCount).map { name(list.getChildAt(it)) })
        assertEquals("$60 off", list.getChildAt(1).findViewById<TextView>(app.R.id.coupon_selector_item_discount).text.toString())
        val confirm = selector.requireView().findViewById<View>(IdRes.confirm_button)
        // Confirm stays disabled until a coupon is chosen.
        assertFalse(confirm.isEnabled)

        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // rows() is called again so the re-laid-out row shows its checked box.
        assertTrue(rows(selector).getChildAt(1).findViewById<CheckBox>(app.R.id.coupon_selector_item_check).isChecked)
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming hands the chosen id back to the cart activity, 302 for the second row, and
        // removes the selector fragment.
        assertEquals(302L, cart.selectedECouponSlaveId)
        assertTrue(cart.supportFragmentManager.fragments.none { it is CouponSelectorFragment })
    }

    @Test
    fun onlyAnUsableCouponIsChosenAndASecondTapTakesItBack() {
        signIn("token-7")
        val (_, selector) = openSelector()
        val model = selector.viewModel
        // Index 2, the Tea set coupon, cannot be chosen, so the state stays null. Index 0 sets
        // 301, and choosing it again clears it.
        model.select(2)
        assertNull(model.couponState.value)
        model.select(0)
        assertEquals(301L, model.couponState.value)
        model.select(0)
        assertNull(model.couponState.value)
    }

    @Test
    fun aKeyedInCodeAddsItsCouponChosenAndAnUnknownOneShowsTheFailure() {
        // A new member each run: the coupon that the code dispatches joins the member's coupons.
        signIn("token-${System.nanoTime()}")
        val (_, selector) = openSelector()
        val view = selector.requireView()
        val edit = view.findViewById<EditText>(IdRes.coupon_selector_keyin_edit_text)
        val send = view.findViewById<View>(IdRes.coupon_selector_keyin_confirm_button)

        // With the field empty, the send button only shows a toast asking for a code.
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(StringIds.shoppingcart_coupon_selector_keyin_alert), ShadowToast.getTextOfLatestToast())

        edit.setText("nope")
        send.performClick()
        // An unknown code fails to dispatch, and the failure shows in an alert dialog. waitFor
        // polls because the reply comes from the server.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(context.getString(StringIds.shoppingcart_coupon_selector_dispatch_fail),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        edit.setText("welcome50")
        send.performClick()
        // A known code adds coupon 310 and chooses it. It shows as the first row, the field is
        // cleared, and the list grows from three coupons to four.
        waitFor { selector.viewModel.couponState.value == 310L }
        assertEquals("Welcome $50 off", name(rows(selector).getChildAt(0)))
        assertEquals("", edit.text.toString())
        assertEquals(4, selector.viewModel.wrappers.value!!.size)
    }

    @Test
    fun aGuestsCartHasNoCouponsAndShowsTheEmptyHint() {
        signIn(null)
        val (cart, selector) = openSelector()
        // A guest's cart data carries an empty coupon list, so the selector shows its empty
        // layout.
        assertEquals(emptyList<Any>(), cart.getShoppingCartData().cart!!.shoppingCartData!!.eCouponCouponDetailList)
        assertEquals(View.VISIBLE, selector.requireView().findViewById<View>(IdRes.coupon_selector_empty_layout).visibility)
    }
}
