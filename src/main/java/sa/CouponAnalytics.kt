package sa

/** The analytics context (screen and source) that a coupon view reports under. */
class CouponAnalytics(val screenName: String)
