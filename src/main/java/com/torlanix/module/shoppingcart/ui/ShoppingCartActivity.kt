/*
 * The ShoppingCartActivity route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens). It holds the cart's data (the server's cart, GetShoppingCart) and takes the check-sale-page
 * list's taps: the coupon block opens the coupon selector over the screen, and the coupon chosen there reloads the
 * cart with it; claim-all takes the shop's unclaimed coupons as the coupon zone does (CouponListRepository, as the
 * member), then reloads the cart; "view the reason" shows why the cart can't get that gift. The cart's rows show in
 * the check-sale-page list (ShoppingCartCheckSalePageFragment).
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import cartdata.ShoppingCartData
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.ui.checksalepage.SalePageItemListener
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.nineyirouter.RouteScreenActivity
import couponlist.CouponListRepository
import couponlist.CouponListService
import couponlist.MemberApi
import dialogs.MessageDialogs
import gifts.GiftReasonItem
import host.CouponSelectorHost
import resources.StringRes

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
        checkSalePage()?.loadCart()
    }

    override fun onCouponBlockClick(isClaimAll: Boolean) {
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CouponSelectorFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onClaimAllCouponClick() {
        CouponListRepository(MemberApi.create(this, CouponListService::class.java), AppConfig.getShopId()).claimAll { result ->
            val response = result.getOrNull()
            when {
                response == null -> MessageDialogs.showMessageDialog(this, getString(StringRes.alert_system_busy), null)
                response.returnCode != "API0001" -> MessageDialogs.showMessageDialog(this, response.message.orEmpty(), null)
                else -> {
                    Toast.makeText(this, getString(StringRes.coupon_receive_success), Toast.LENGTH_SHORT).show()
                    checkSalePage()?.loadCart()
                }
            }
        }
    }

    override fun onViewReasonClick(view: View, position: Int) {
        val row = checkSalePage()?.rows?.getOrNull(position) as? GiftReasonItem ?: return
        MessageDialogs.showMessageDialog(this, row.reason, null)
    }

    private fun checkSalePage(): ShoppingCartCheckSalePageFragment? =
        supportFragmentManager.fragments.filterIsInstance<ShoppingCartCheckSalePageFragment>().firstOrNull()
}
