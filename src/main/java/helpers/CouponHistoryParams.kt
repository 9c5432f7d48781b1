package helpers

/** What the coupon history asks the using list for: the member (CouponComponent.couponIdProvider). */
class CouponHistoryParams(val couponId: String)
