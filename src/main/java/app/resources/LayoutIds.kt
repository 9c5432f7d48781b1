/*
 * Ids of the cart's payment layouts.
 */
package app.resources

object LayoutIds {
    @JvmField val shopping_cart_pay_channel_view = R.layout.shopping_cart_pay_channel_view
}
