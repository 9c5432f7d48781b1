package tracking

/** Tracks the coupon list's analytics; each list view gets its own. */
class CouponAnalyticsTracker
