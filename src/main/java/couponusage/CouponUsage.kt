/*
 * One coupon used at checkout: its name and the discount text.
 */
package couponusage

data class CouponUsage(val title: String, val discount: String)
