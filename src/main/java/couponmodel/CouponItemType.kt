package couponmodel

/**
 * The kind of a coupon in the coupon list; CUSTOM is a shop's own (custom) e-coupon.
 */
enum class CouponItemType {
    ECOUPON,
    SHIPPING,
    GIFT,
    CUSTOM
}
