package com.torlanix.base.config

/** The kinds of the member's coupons that "my coupons" shows on its pages; the backend takes the name. */
enum class CouponType {
    ECOUPON, SHIPPING_COUPON, GIFT_COUPON
}
