/*
 * The ShoppingCartActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens). It holds the cart's data (the server's cart, GetShoppingCart) and takes the check-sale-page
 * list's coupon-block tap: it opens the coupon selector over the screen and keeps the coupon chosen there. The cart's
 * lines show in the check-sale-page list (ShoppingCartCheckSalePageFragment).
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import android.view.View
import cartdata.ShoppingCartData
import com.torlanix.module.shoppingcart.ui.checksalepage.SalePageItemListener
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.nineyirouter.RouteScreenActivity
import host.CouponSelectorHost

class ShoppingCartActivity : RouteScreenActivity(), CouponSelectorHost, SalePageItemListener.SalePageItemClickListener {
    private val shoppingCartData = ShoppingCartData(ShoppingCartData.DataSource.GetShoppingCart)

    /** The e-coupon chosen for the cart (its slave id); null until one is chosen. */
    var selectedECouponSlaveId: Long? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ShoppingCartCheckSalePageFragment()).commit()
        }
    }

    override fun getShoppingCartData(): ShoppingCartData = shoppingCartData

    override fun onCouponSelected(slaveId: Long) {
        selectedECouponSlaveId = slaveId
    }

    override fun onCouponBlockClick(isClaimAll: Boolean) {
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CouponSelectorFragment())
            .addToBackStack(null)
            .commit()
    }

    // The claim-all and gift-reason screens are not in the tree.
    override fun onClaimAllCouponClick() {}

    override fun onViewReasonClick(view: View, position: Int) {}
}
