package com.torlanix.data.model.ecoupon.v2

/**
 * How a coupon is verified: in the app (and on the web) or by a scan at the shop's point of sale.
 */
enum class CouponVerificationType {
    App,
    POSScan
}
