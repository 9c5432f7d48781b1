package items

/**
 * A row of the coupon list: a coupon of the shop and the member's state of it. slaveId is the member's own copy of a
 * taken coupon (0 when not taken).
 */
data class CouponListItem(
    val couponId: Long,
    val title: String,
    val type: String,
    val endTime: Long,
    val isTaken: Boolean,
    val slaveId: Long,
    val remaining: Int,
    val enabled: Boolean
) {
    val isGift: Boolean get() = type == "GIFT"
}
