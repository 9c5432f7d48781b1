package navigation

/** Leads from the coupon history to a tab of the coupon zone. */
fun interface GoToCouponTabListener {
    fun goToCouponTab()
}
