package couponmodel

/**
 * A category tab of the coupon page.
 */
data class CouponCategory(val name: String, private val selected: Boolean = false) {
    fun isSelected(): Boolean = selected
}
