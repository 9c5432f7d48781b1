/*
 * One coupon in use in the cart: its kind, the text that names it and the discount text.
 */
package cartcoupon

import cartmodel.CartItem

data class CartCouponItem(val type: CartCouponType, val title: String, val discount: String) : CartItem()

enum class CartCouponType {
    PromoCode,
    ShippingCoupon,
    ECoupon
}
