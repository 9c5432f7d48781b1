package app.coupon

/**
 * The OK button's action of a gift coupon dialog without an expiry check: it closes the dialog through the behavior.
 */
class MemberLevelWebFragmentConfig(
    private val giftCouponBehavior: GiftCouponDialog.GiftCouponBehavior
) : () -> Unit {
    override fun invoke() {
        giftCouponBehavior.dismiss()
    }
}
