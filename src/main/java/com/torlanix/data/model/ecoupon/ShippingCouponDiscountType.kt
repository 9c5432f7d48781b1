/*
 * How a shipping coupon discounts: by an amount, by a percentage, or by free shipping; from() reads the wire name.
 */
package com.torlanix.data.model.ecoupon

enum class ShippingCouponDiscountType {
    Price,
    Percent,
    FreeShipping;

    companion object {
        @JvmStatic
        fun from(value: String?): ShippingCouponDiscountType? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
