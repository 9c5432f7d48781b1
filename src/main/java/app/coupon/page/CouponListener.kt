package app.coupon.page

import couponmodel.CouponCategory

/**
 * Told which category tab of the coupon page was tapped.
 */
interface CouponListener {
    fun select(category: CouponCategory)
}
