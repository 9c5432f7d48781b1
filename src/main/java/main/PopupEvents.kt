package main

import com.torlanix.callenix.CalleNixWrapper
import com.torlanix.utils.RouteDestination
import coupon.CouponData

/** The payloads that PopupQueueManager posts to the popups that need one. */
data class AnnouncementEvent(val id: Int, val message: String)

data class ForceLogoutEvent(val message: String)

data class CouponEvent(val couponData: CouponData)

data class ReferralEvent(val calleNix: CalleNixWrapper)

data class BarcodeDialogEvent(val destination: RouteDestination)
