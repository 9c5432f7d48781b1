package coupon

/** The coupon that the coupon popup offers. */
class CouponData
