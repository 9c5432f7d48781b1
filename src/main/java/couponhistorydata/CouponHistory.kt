package couponhistorydata

/** A coupon the member has used: where (the store's name, empty when not known) and when. */
data class CouponHistory(val couponId: Long, val title: String, val usedTime: Long, val locationName: String)
