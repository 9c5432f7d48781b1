/*
 * A cart row of one normal sale page line, with the selected e-coupon, whether the cart has e-coupons,
 * its discounts and whether the promo code matched.
 */
package salepage

import cartmodel.CartItem
import cartmodel.SalePageDiscountInfo
import com.torlanix.data.model.shoppingcart.v4.SalePageList

data class SalePageItem(
    val salePage: SalePageList,
    val selectedECouponSlaveId: Long,
    val hasECoupons: Boolean,
    val discountInfo: SalePageDiscountInfo,
    val promoCodeMatched: Boolean
) : CartItem()
