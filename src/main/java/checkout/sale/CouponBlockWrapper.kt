/*
 * Carries the data the checkout coupon block needs, which CouponBlockViewHolder reads, plus the
 * fixed layout values that BlockWrapper requires.
 */
package checkout.sale

import blocks.BlockWrapper
import couponusage.CouponUsage
import display.DisplayUtils
import resources.AppInstances

/**
 * 結帳頁加入優惠券區塊
 */
data class CouponBlockWrapper(
    val hasUsableCoupon: Boolean,
    val couponUsages: List<CouponUsage>,
    val isAllowClaimAllCoupon: Boolean,
    val unClaimedCouponCount: Int
) : BlockWrapper {

    /**
     * This is computed once per instance at construction, by passing 14f and the app context to
     * DisplayUtils.dpToPx.
     */
    override val textSize: Int =
        DisplayUtils.dpToPx(AppInstances.applicationContext, 14f)

    override val spanSize = 9
}
