package couponmodel

/**
 * A coupon of the coupon list.
 */
data class CouponItem(
    val id: Long,
    val title: String,
    val type: CouponItemType,
    val enabled: Boolean
)
