/*
 * The cart's coupon summary row: the coupons in use, whether a usable coupon is left, and the claim-all offer.
 */
package couponclaim

import cartmodel.CartItem

data class ECouponClaimAllItem(
    val hasUsableCouponOrIsUseCoupon: Boolean,
    val cartItemList: List<CartItem>,
    val isAllowClaimAll: Boolean,
    val unClaimedCouponCount: Int
) : CartItem()
