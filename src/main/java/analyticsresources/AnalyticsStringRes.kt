/*
 * Analytics label string ids of the cart's coupon selector.
 */
package analyticsresources

import app.R

object AnalyticsStringRes {
    @JvmField val fa_shopping_cart_e_coupon = R.string.fa_shopping_cart_e_coupon
    @JvmField val fa_shopping_cart_e_coupon_title = R.string.fa_shopping_cart_e_coupon_title
    @JvmField val ga_shoppingcart_my_ecoupon = R.string.ga_shoppingcart_my_ecoupon
}
