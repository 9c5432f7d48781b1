/*
 * Ids of the shop-home strings that the cart reads.
 */
package resources

object ShopStringIds {
    @JvmField val shop_home_ecoupon_discount = R.string.shop_home_ecoupon_discount
}
