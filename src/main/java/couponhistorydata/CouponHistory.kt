package couponhistorydata

/** A coupon the member has used: where (the store, and its name; empty when not known) and when. */
data class CouponHistory(
    val couponId: Long,
    val title: String,
    val usedTime: Long,
    val locationId: Long,
    val locationName: String = ""
)
