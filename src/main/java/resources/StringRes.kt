/*
 * Ids of shared strings.
 */
package resources

object StringRes {
    @JvmField val coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count
    @JvmField val product_salepage_startwith_dot = R.string.product_salepage_startwith_dot
}
