/*
 * Robolectric tests of the cart's sale page list against the stub server. openCart stores an auth
 * token and routes from MainActivity to the cart. It then builds ShoppingCartActivity from the
 * started intent and waits until the list fragment has rows. The helpers lay the list out on a
 * 1080 by 20000 screen and gather every visible text in row order, and a test reads the total as
 * the last of those texts. The tests cover the shown lines and total, a coupon chosen or keyed in
 * through CouponSelectorFragment, items added on the product page and one removed, claiming all
 * coupons with and without a session, and a gift an e-coupon rules out.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.cms.DialogClickListener
import app.resources.IdRes
import app.router.routes.ShoppingCartActivityRoute
import app.resources.ViewIds
import com.torlanix.MainActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.nineyirouter.Router
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import resources.StringRes
import router.productPageRouteById
import testsupport.StubServer
import testsupport.idleMainUntil

/** The list's rows as laid out on a tall screen. */
internal fun shownRows(fragment: ShoppingCartCheckSalePageFragment): List<View> {
    // The fragment's root view is the RecyclerView itself.
    val list = fragment.requireView() as RecyclerView
    // Exact specs with a large height, so rows that fit in 20000 px are laid out as children and
    // none stay off screen.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    // Children come back in layout order, top to bottom.
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Every text that the list's rows show, in order. */
internal fun shownTexts(fragment: ShoppingCartCheckSalePageFragment): List<String> = shownRows(fragment).flatMap { texts(it) }

/**
 * Depth-first, so texts come in view order; only a TextView's own visibility is checked, so a
 * visible TextView inside a hidden ViewGroup still counts, and buttons count as TextViews.
 */
private fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class CheckSalePageListTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = StubServer.ensureStarted()

    /**
     * From the app's start, the cart route of the member (by default one with a saved cart, a new one each run, as the
     * server keeps what a member claims), its list loaded.
     */
    private fun openCart(token: String = "cart-${System.nanoTime()}"): Pair<ShoppingCartActivity, ShoppingCartCheckSalePageFragment> {
        // commit() writes at once, so the token is stored before MainActivity and the cart read
        // it.
        AppPreferences.from(context).prefs.edit().putString(AppPreferences.KEY_AUTH, token).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Router.build(ShoppingCartActivityRoute.getKey()).navigate(main, null)
        // Pulls started intents one by one until the cart's; when none are left,
        // nextStartedActivity gives null, which ends the sequence and makes first() throw.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == ShoppingCartActivity::class.java.name }
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).setup().get()
        // The activity may hold other fragments, so only the one list fragment is taken.
        val list = cart.supportFragmentManager.fragments.filterIsInstance<ShoppingCartCheckSalePageFragment>().single()
        // Up to 30 s, since the cart and its list load through several requests.
        idleMainUntil(30_000) { list.rows.isNotEmpty() }
        return cart to list
    }

    /**
     * The coupon block is the one row that contains the coupon hint view.
     */
    private fun couponBlock(list: ShoppingCartCheckSalePageFragment) = shownRows(list).single { it.findViewById<View>(IdRes.coupon_hint) != null }

    /**
     * The total row is laid out last, so its text is the last visible one.
     */
    private fun total(list: ShoppingCartCheckSalePageFragment) = shownTexts(list).last()

    @Test
    fun theCartShowsItsLinesPromotionCouponsGiftPayChannelsAndTotal() {
        val (_, list) = openCart()
        val texts = shownTexts(list)
        assertEquals(listOf("Cotton tee x1", "Cotton tee x2", "Linen shirt x1 (sold out)", "Wool socks x2 (sold out)",
            "Promotions", "$30 off orders over $300", "Coupons"), texts.take(7))
        assertTrue(texts.containsAll(listOf("Gift promotions", "Free canvas tote", "1 gift to choose, 0 chosen", "Choose gift",
            "Pay with", "Credit card", "LINE Pay")))
        // 100 + 2 x 110 (sold-out lines left out), less the promotion's 30
        assertEquals("Total $290", total(list))
        val block = couponBlock(list)
        assertEquals(View.VISIBLE, block.findViewById<View>(IdRes.coupon_hint).visibility)
        assertEquals(View.VISIBLE, block.findViewById<View>(IdRes.claim_all_coupon_button).visibility)
        // Pay channels sit in a nested RecyclerView row; this collects each channel's text color,
        // in order.
        val selected = shownRows(list).flatMap { row -> (row as? RecyclerView)?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty() }
            .map { it.findViewById<TextView>(ViewIds.pay_channel_text).currentTextColor }
        // The first channel is shown selected in blue and the second in black.
        assertEquals(listOf(context.getColor(app.R.color.cms_color_regularBlue), context.getColor(app.R.color.cms_color_black)), selected)
    }

    @Test
    fun aCouponChosenInTheSelectorChangesTheTotal() {
        val (cart, list) = openCart()
        // Opening the cart brings up the sold-out dialog; its instance is kept to compare at the
        // end.
        val soldOutDialog = ShadowDialog.getLatestDialog()
        couponBlock(list).performClick()
        idleMainUntil { cart.supportFragmentManager.fragments.any { it is CouponSelectorFragment } }
        val selector = cart.supportFragmentManager.fragments.filterIsInstance<CouponSelectorFragment>().single()
        // The selector's wrappers load from the server before one can be chosen.
        idleMainUntil(30_000) { selector.viewModel.wrappers.value!!.isNotEmpty() }
        // Index 1 in the selector's list; confirming it stores e-coupon 302 on the cart.
        selector.viewModel.select(1)
        selector.requireView().findViewById<View>(IdRes.confirm_button).performClick()
        // "Members 10% off" takes 60 more
        idleMainUntil(30_000) { total(list) == "Total $230" }
        // The chosen coupon reaches the cart data as its slave id.
        assertEquals(302L, cart.getShoppingCartData().cart!!.shoppingCartData!!.selectedECouponSlaveId)
        assertTrue(shownTexts(list).containsAll(listOf("E-coupon", "$60")))
        // the reload asks no second time about the sold-out lines
        assertSame(soldOutDialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun aKeyedInCodesCouponLowersTheTotal() {
        val (cart, list) = openCart()
        couponBlock(list).performClick()
        idleMainUntil { cart.supportFragmentManager.fragments.any { it is CouponSelectorFragment } }
        val selector = cart.supportFragmentManager.fragments.filterIsInstance<CouponSelectorFragment>().single()
        idleMainUntil(30_000) { selector.viewModel.wrappers.value!!.isNotEmpty() }
        // The code is typed in and confirmed; the selector's couponState then turns to 310.
        selector.requireView().findViewById<EditText>(IdRes.coupon_selector_keyin_edit_text).setText("welcome50")
        selector.requireView().findViewById<View>(IdRes.coupon_selector_keyin_confirm_button).performClick()
        idleMainUntil(30_000) { selector.viewModel.couponState.value == 310L }
        // Confirming only after couponState is 310 makes sure the keyed-in coupon is the one
        // applied.
        selector.requireView().findViewById<View>(IdRes.confirm_button).performClick()
        // "Welcome $50 off" takes 50 off $290
        idleMainUntil(30_000) { total(list) == "Total $240" }
    }

    @Test
    fun whatAMemberAddsOnTheProductPageShowsInTheCartAndALineCanBeRemoved() {
        // A member whose cart starts empty, a new one each run
        val token = "member-${System.nanoTime()}"
        // A fresh token each run, so this member starts with no cart on the server.
        AppPreferences.from(context).prefs.edit().putString(AppPreferences.KEY_AUTH, token).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        productPageRouteById(5).navigate(main, null)
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == ProductPageActivity::class.java.name }
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        // The product page is ready once its sale page has loaded.
        idleMainUntil(30_000) { page.salePage != null }
        // The picker's first and second SKUs of page 5 (51 at $100, 52 at $110), one each
        listOf(1, 2).forEach { choice ->
            page.getBottomButton().bottomButton!!.performClick()
            // The SKU picker is a DialogFragment tagged TagSKU; the wait ends once its dialog
            // shows.
            idleMainUntil { (page.supportFragmentManager.findFragmentByTag("TagSKU") as? DialogFragment)?.dialog?.isShowing == true }
            val dialog = (page.supportFragmentManager.findFragmentByTag("TagSKU") as DialogFragment).requireDialog() as AlertDialog
            // check() takes a view id, so this relies on the picker's radio buttons having ids 1
            // and 2.
            radioGroup(dialog.window!!.decorView)!!.check(choice)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The picker's fragment goes away once the add has finished, so the next round starts
            // clean.
            idleMainUntil(30_000) { page.supportFragmentManager.findFragmentByTag("TagSKU") == null }
        }
        val (cart, list) = openCart(token)
        // Each SKU shows as its own line with quantity 1.
        assertEquals(listOf("Cotton tee x1", "Cotton tee x1", "Promotions"), shownTexts(list).take(3))
        assertEquals("Total $210", total(list))
        // The cart screen's removal (the cart API's DeleteItem), given the second line
        DialogClickListener(1, list, list.lines.drop(1)).onClick(AlertDialog.Builder(cart).create(), DialogInterface.BUTTON_POSITIVE)
        // The list drops to one line once the server has removed the other.
        idleMainUntil(30_000) { list.lines.size == 1 }
        // Reopening the cart with the same token shows that the server kept the removal.
        val (_, again) = openCart(token)
        assertEquals(listOf(51), again.lines.map { it.saleProductSKUId })
        assertEquals("Total $100", total(again))
    }

    /**
     * Depth-first search for the first RadioGroup in the dialog's view tree.
     */
    private fun radioGroup(view: View): RadioGroup? = view as? RadioGroup
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { radioGroup(group.getChildAt(it)) } }

    @Test
    fun claimAllTakesTheUnclaimedCouponsAndTheOfferGoes() {
        val (_, list) = openCart()
        // The coupon block's row model holds how many coupons are still unclaimed.
        val before = list.rows.filterIsInstance<checkout.sale.CouponBlockWrapper>().single()
        assertTrue(before.unClaimedCouponCount > 0)
        couponBlock(list).findViewById<View>(IdRes.claim_all_coupon_button).performClick()
        // Waits until the wrapper compares unequal to the one from before, which shows the block
        // was rebuilt after the claim.
        idleMainUntil(30_000) { list.rows.filterIsInstance<checkout.sale.CouponBlockWrapper>().single() != before }
        assertEquals(context.getString(StringRes.coupon_receive_success), ShadowToast.getTextOfLatestToast())
        assertEquals(0, list.rows.filterIsInstance<checkout.sale.CouponBlockWrapper>().single().unClaimedCouponCount)
        // The claim-all button hides once nothing is left to claim.
        assertEquals(View.GONE, couponBlock(list).findViewById<View>(IdRes.claim_all_coupon_button).visibility)
    }

    @Test
    fun aClaimAllThatTheServerRefusesShowsTheAlertAndKeepsTheOffer() {
        val (_, list) = openCart()
        val before = list.rows
        // the member's session has ended: the coupon API refuses the claim
        AppPreferences.from(context).prefs.edit().remove(AppPreferences.KEY_AUTH).commit()
        couponBlock(list).findViewById<View>(IdRes.claim_all_coupon_button).performClick()
        // Waits for an AlertDialog whose message is the system-busy alert.
        idleMainUntil(30_000) { messageOf(ShadowDialog.getLatestDialog()) == context.getString(StringRes.alert_system_busy) }
        // The very same rows list shows the list was not reloaded, so the offer stays.
        assertSame(before, list.rows)
    }

    private fun messageOf(dialog: android.app.Dialog?) =
        (dialog as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aGiftThatAnECouponRulesOutShowsItsReason() {
        val (cart, list) = openCart()
        // The coupon is set on the activity directly, without the selector.
        cart.onCouponSelected(301L)
        idleMainUntil(30_000) { shownTexts(list).contains("View the reason") }
        // The row with a promotion title opens the reason dialog when clicked.
        shownRows(list).single { it.findViewById<View>(ViewIds.promotionTitle) != null }.performClick()
        assertEquals("This gift can't be combined with an e-coupon.", messageOf(ShadowDialog.getLatestDialog()))
        // 320 less the promotion's 30 and the e-coupon's 100
        assertEquals("Total $190", total(list))
    }
}
