/*
 * String ids that the code reads by name from this holder.
 */
package resources

object StringRes {
    val product_tag_e_voucher = R.string.product_tag_e_voucher
    val product_tag_nft = R.string.product_tag_nft
    @JvmField val coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count
    @JvmField val product_salepage_startwith_dot = R.string.product_salepage_startwith_dot
}
