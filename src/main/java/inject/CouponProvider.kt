package inject

/** Builds a new object of the coupon screens on each call. */
fun interface CouponProvider {
    fun get(): Any
}
