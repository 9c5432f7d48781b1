package entity

/** A gift coupon just taken: its ids and its expiry. */
class GiftCouponItem(
    @JvmField val couponId: Long,
    @JvmField val slaveId: Long,
    @JvmField val expireDateTime: DateTime
) {
    /** A point in time in epoch milliseconds. */
    class DateTime(private val time: Long) {
        fun getTimeLong(): Long = time
    }
}
