/*
 * What the check-sale-page list's rows report: a tap on the coupon block, on claim-all, and on a gift
 * promotion's "view the reason".
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.listener

import android.view.View

interface SalePageItemClickListener {
    fun onCouponBlockClick(isClaimAll: Boolean)
    fun onClaimAllCouponClick()
    fun onViewReasonClick(view: View, position: Int)
}
