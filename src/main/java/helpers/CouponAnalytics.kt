package helpers

/** The analytics context (the screen) that the coupon list reports under. */
class CouponAnalytics(val screenName: String)
