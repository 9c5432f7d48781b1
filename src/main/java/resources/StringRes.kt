/*
 * String ids that the code reads by name from this holder.
 */
package resources

object StringRes {
    val product_tag_e_voucher = R.string.product_tag_e_voucher
    val product_tag_nft = R.string.product_tag_nft
    @JvmField val coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count
    @JvmField val ok = R.string.ok
    @JvmField val alert_system_busy = R.string.alert_system_busy
    @JvmField val coupon_claim_all_coupon = R.string.coupon_claim_all_coupon
    @JvmField val coupon_claim_all_coupon_popup_title = R.string.coupon_claim_all_coupon_popup_title
    @JvmField val coupon_receive_success = R.string.coupon_receive_success
    @JvmField val ecoupon_dialog_promotion_i_know = R.string.ecoupon_dialog_promotion_i_know
}
