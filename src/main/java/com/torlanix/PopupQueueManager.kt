/*
 * Holds one lazily created PopupLiveData per popup kind and a shared priority queue of pending
 * PopupType values. Callers enqueue types through the companion, and showNextPopup shows at most
 * one of them once all ten readiness flags are true. onPopupDismissed clears popupShowing and
 * pulls the next type, so dismissals drive the queue forward. The payload a popup needs lives in
 * companion fields that must be set before its type comes off the queue.
 */
package com.torlanix

import com.torlanix.callenix.CalleNixWrapper
import com.torlanix.utils.RouteDestination
import coupon.CouponData
import livedata.PopupLiveData
import main.AnnouncementEvent
import main.BarcodeDialogEvent
import main.CouponEvent
import main.ForceLogoutEvent
import main.ReferralEvent
import order.TradesOrderData
import popup.PopupHelper
import java.util.PriorityQueue

// Manages pop-up priority, ensures only one popup is shown at a time,
// and displays the next highest priority popup in the queue when one is dismissed
class PopupQueueManager {
    /**
     * Each lazy creates its PopupLiveData on first access to value, so observers and the posting
     * code share the same instance.
     */
    val appDisablePopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val tradesOrderPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val announcementPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val forceLogoutPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val forceLoginPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val notificationPermissionPopup: Lazy<PopupLiveData<Any?>> =
        lazy { PopupLiveData<Any?>() }

    val referralPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val adPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val screenshotDetectPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val couponPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    val barcodeDialogPopup: Lazy<PopupLiveData<Any?>> = lazy { PopupLiveData<Any?>() }

    // All of the following gates must be true before any popup is shown.
    var splashFinished: Boolean = false

    var networkReady: Boolean = false

    var memberLoaded: Boolean = false

    var permissionChecked: Boolean = false

    var configLoaded: Boolean = false

    var userLoaded: Boolean = false

    var storeLoaded: Boolean = false

    var adLoaded: Boolean = false

    var appReady: Boolean = false

    var popupsAllowed: Boolean = false

    /**
     * Indicates whether a popup is currently being shown.
     * This flag ensures that only one popup is taken from the queue and displayed at a time.
     * When true, no additional popups will be triggered until the current one is dismissed.
     */
    var popupShowing: Boolean = false

    /**
     * Checks if all required gates are satisfied and displays the highest priority popup in the queue.
     * <br></br>
     * Only one popup is displayed at a time by respecting the priority queue.
     * <br></br>
     * When a popup is dismissed, [onPopupDismissed] calls this method again to display the next one.
     *
     * @see onPopupDismissed
     */
    fun showNextPopup() {
        // Returning early leaves the queue untouched, so setting the last missing flag and calling
        // this again shows whatever piled up before.
        if (!appReady || !popupsAllowed || !networkReady || !splashFinished || !memberLoaded || !permissionChecked || !configLoaded || !userLoaded || !storeLoaded || !adLoaded) return

        if (pendingQueue.isEmpty()) return
        // This check makes calls made while a popup is on screen do nothing, which keeps at most
        // one popup visible.
        if (popupShowing) return

        // Removes the lowest order value, for example Announcement(2) before Ad(9), even if Ad was
        // enqueued first.
        val next = pendingQueue.remove()
        // The flag is set before posting, so a re-entrant call during posting returns at the
        // popupShowing check.
        popupShowing = true

        // When a branch's payload field is null, nothing is posted but popupShowing stays true, so
        // later popups wait until onPopupDismissed is called.
        when (next) {
            PopupType.AppDisable -> {
                PopupHelper.trigger(appDisablePopup.value)
            }

            PopupType.Announcement -> {
                // Both fields must be non-null for the announcement to be posted.
                if (announcementId != null && announcementMessage != null) {
                    announcementPopup.value.postValue(
                        AnnouncementEvent(
                            announcementId!!,
                            announcementMessage!!
                        )
                    )
                }
            }

            PopupType.ForceLogout -> {
                forceLogoutMessage?.let {
                    forceLogoutPopup.value.postValue(ForceLogoutEvent(it))
                }
            }

            PopupType.ForceLogin -> {
                PopupHelper.trigger(forceLoginPopup.value)
            }

            PopupType.NotificationPermission -> {
                PopupHelper.trigger(notificationPermissionPopup.value)
            }

            PopupType.TradesOrder -> {
                tradesOrderData?.let {
                    tradesOrderPopup.value.postValue(it)
                }
            }

            PopupType.Coupon -> {
                couponData?.let {
                    couponPopup.value.postValue(CouponEvent(it))
                }
            }

            PopupType.EmployeeReferralCode -> {
                referralCalleNix?.let {
                    referralPopup.value.postValue(ReferralEvent(it))
                }
            }

            PopupType.Ad -> {
                PopupHelper.trigger(adPopup.value)
            }

            PopupType.ScreenshotDetect -> {
                PopupHelper.trigger(screenshotDetectPopup.value)
            }

            PopupType.BarcodeDialog -> {
                barcodeData?.let {
                    barcodeDialogPopup.value.postValue(BarcodeDialogEvent(it))
                }
            }
        }
    }

    /**
     * Must be called whenever any shown popup closes, otherwise popupShowing stays true and the
     * queue never advances.
     */
    fun onPopupDismissed() {
        popupShowing = false
        showNextPopup()
    }

    /**
     * Lower order values come out of the queue first, and BarcodeDialog's Int.MAX_VALUE puts it
     * after every other type.
     */
    enum class PopupType(val order: Int) {
        AppDisable(1),
        Announcement(2),
        ForceLogout(3),
        ForceLogin(4),
        NotificationPermission(5),
        TradesOrder(6),
        Coupon(7),
        EmployeeReferralCode(8),
        Ad(9),
        ScreenshotDetect(10),
        BarcodeDialog(Int.MAX_VALUE)
    }

    /**
     * The non-null assertions hold because PriorityQueue rejects null elements, so compare only
     * ever sees real types.
     */
    private object PopupTypeComparator : kotlin.Comparator<PopupType?> {
        override fun compare(first: PopupType?, second: PopupType?): Int {
            return first!!.order.compareTo(second!!.order)
        }
    }

    companion object {
        /**
         * As a companion field, the queue is shared by every PopupQueueManager instance.
         * Deduplication caps it at one entry per type, which matches the initial capacity of
         * PopupType.entries.size.
         */
        @JvmField
        val pendingQueue: PriorityQueue<PopupType> = PriorityQueue<PopupType>(
            PopupType.entries.size,
            PopupTypeComparator
        )

        /**
         * The payload fields are static and are read when the matching type is shown, so they must
         * be set before or together with the enqueue.
         */
        @JvmField
        var announcementId: Int? = null

        @JvmField
        var announcementMessage: String? = null

        @JvmField
        var forceLogoutMessage: String? = null

        @JvmField
        var tradesOrderData: TradesOrderData? = null

        @JvmField
        var referralCalleNix: CalleNixWrapper? = null

        @JvmField
        var couponData: CouponData? = null

        @JvmField
        var barcodeData: RouteDestination? = null

        /**
         * Enqueues a popup of the given [PopupType] if it is not already present in the queue.
         *
         * This method ensures that each popup type is added only once to avoid duplicates
         * in the pending popup queue.
         *
         * @param popup The [PopupType] to be enqueued.
         */
        @JvmStatic
        fun enqueuePopup(popup: PopupType) {
            // A type that is already pending is ignored, while a type that was removed and is now
            // showing can be queued again.
            if (!pendingQueue.contains(popup)) {
                pendingQueue.add(popup)
            }
        }
    }
}
