/*
 * Tests the application's PopupQueueManager. Popups wait while its readiness flags are closed.
 * Once the flags are open, queued popups show one at a time in priority order, and each one shown
 * after the first needs onPopupDismissed. The queue and the popup data live on PopupQueueManager
 * itself, so the test clears the queue first and sets the data each popup carries.
 */
package com.torlanix

import com.torlanix.callenix.CalleNixWrapper
import coupon.CouponData
import main.CouponEvent
import main.ReferralEvent
import order.TradesOrderData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PopupQueueManagerTest {
    @Test
    fun eachTypeShowsItsOwnPopupInPriorityOrderOneAtATime() {
        val manager = (RuntimeEnvironment.getApplication() as TorlaNixApplication).popupQueueManager
        // The queue is shared static state, so entries left by app startup or other tests would
        // change the order.
        PopupQueueManager.pendingQueue.clear()
        val order = TradesOrderData()
        val coupon = CouponData()
        val calleNix = CalleNixWrapper("Manual", "", 100.0, 50.0)
        PopupQueueManager.tradesOrderData = order
        PopupQueueManager.couponData = coupon
        PopupQueueManager.referralCalleNix = calleNix
        // Six enqueues in mixed order, with Ad twice. Five shows and an empty queue at the end
        // mean the second Ad is never shown separately.
        listOf(
            PopupQueueManager.PopupType.Ad, PopupQueueManager.PopupType.EmployeeReferralCode,
            PopupQueueManager.PopupType.Coupon, PopupQueueManager.PopupType.TradesOrder,
            PopupQueueManager.PopupType.NotificationPermission, PopupQueueManager.PopupType.Ad,
        ).forEach { PopupQueueManager.enqueuePopup(it) }
        manager.showNextPopup()
        // Before the flags are set, showNextPopup shows nothing.
        assertNull("gates closed", manager.notificationPermissionPopup.value.value)
        manager.apply {
            splashFinished = true; networkReady = true; memberLoaded = true; permissionChecked = true; configLoaded = true
            userLoaded = true; storeLoaded = true; adLoaded = true; appReady = true; popupsAllowed = true
        }

        val shown = mutableListOf<Any?>()
        repeat(5) {
            // The first round shows directly; each later round dismisses the current popup, which
            // brings up the next one.
            if (it == 0) manager.showNextPopup() else manager.onPopupDismissed()
            manager.showNextPopup() // ignored while one is showing
            // Delivers values posted to the main looper before they are read.
            ShadowLooper.idleMainLooper()
            // Each value is read and then nulled, so a popup still showing is not counted again in
            // the next round.
            shown.addAll(listOf(
                manager.notificationPermissionPopup, manager.tradesOrderPopup, manager.couponPopup,
                manager.referralPopup, manager.adPopup,
            ).mapNotNull { popup -> popup.value.value?.let { value -> popup.value.value = null; value } })
        }
        // The permission and Ad popups carry Unit. The others carry the data set above, with
        // coupon and referral wrapped in their events.
        assertEquals(listOf(Unit, order, CouponEvent(coupon), ReferralEvent(calleNix), Unit), shown)
        assertEquals(0, PopupQueueManager.pendingQueue.size)
    }
}
