package v4

/** Tracks the coupon views' analytics; each coupon view gets its own. */
class CouponAnalyticsTracker
