/*
 * Ids of the cart's screen layouts.
 */
package app.resources

object LayoutRes {
    @JvmField val shoppingcart_storelist = R.layout.shoppingcart_storelist
    @JvmField val shoppingcart_coupon_selector_fragment = R.layout.shoppingcart_coupon_selector_fragment
}
