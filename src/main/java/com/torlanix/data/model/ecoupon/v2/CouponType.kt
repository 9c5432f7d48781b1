/*
 * The kind of a coupon, stored by name or value in route args.
 */
package com.torlanix.data.model.ecoupon.v2

enum class CouponType(val value: String) {
    Gift("Gift"),
    ECoupon("ECoupon"),
    ShopCoupon("ShopCoupon"),
    ECouponCustom("ECouponCustom"),
    Unknown("Unknown"),
}
