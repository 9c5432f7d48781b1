/*
 * Opens ShopCouponDetailActivity through Router with couponId 501 for a new member and walks the
 * coupon through its states. Take is followed by Use, and Use, after its confirmation dialog,
 * leaves the coupon marked Used with the action button gone. Each step waits on the main looper
 * because server responses arrive asynchronously.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.torlanix.nineyirouter.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.StubServer
import testsupport.idleMainUntil
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ShopCouponDetailTest {
    @Test
    fun memberTakesTheCouponThenUsesItAfterConfirming() {
        StubServer.ensureStarted()
        val app = RuntimeEnvironment.getApplication()
        // A random shop- token gives a member for this run only, so the coupon starts out not
        // taken.
        app.getSharedPreferences("com.torlanix.app.preferences", Context.MODE_PRIVATE).edit()
            .putString("com.torlanix.cookie.auth", "shop-" + UUID.randomUUID()).commit()
        val intent = Router.route("routingShopCouponDetailActivity").withBundle { putLong("couponId", 501) }.createIntent(app)
        val activity = Robolectric.buildActivity(ShopCouponDetailActivity::class.java, intent).setup().get()
        // single() fails unless the activity hosts exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as ShopCouponDetailFragment
        idleMainUntil { fragment.actionButton.visibility == View.VISIBLE }
        assertEquals("Coffee 1+1" to "Take", fragment.titleView.text.toString() to fragment.actionButton.text.toString())
        fragment.actionButton.performClick()
        // Waits until the button is shown again and reads Use, so the take has been applied before
        // the next tap.
        idleMainUntil { fragment.actionButton.visibility == View.VISIBLE && fragment.actionButton.text.toString() == "Use" }
        // Use opens a confirmation AlertDialog, and its positive button confirms.
        fragment.actionButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil { fragment.stateView.text.toString() == "Used" }
        // Once the coupon is used, the action button is hidden.
        assertEquals(View.GONE, fragment.actionButton.visibility)
    }
}
