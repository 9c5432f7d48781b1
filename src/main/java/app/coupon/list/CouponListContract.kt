package app.coupon.list

import couponmodel.CouponItem

/** What a coupon list screen asks of its presenter. */
interface CouponListContract {
    fun loadCoupons()
    fun showList()
    fun hasCustomCoupon(): Boolean
    fun onItemClick(position: Int)
    fun onSelectedItemClick()
    fun clear()
    fun getSelectedItem(): CouponItem?
}
