/*
 * The activity that shows the cart's coupon selector: it holds the cart's data and takes the coupon chosen.
 */
package host

import cartdata.ShoppingCartData

interface CouponSelectorHost {
    fun getShoppingCartData(): ShoppingCartData

    /** The e-coupon (its slave id) that the member chose for the cart. */
    fun onCouponSelected(slaveId: Long)
}
