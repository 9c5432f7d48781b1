/*
 * A cart row of one sale page line in the gift-coupon zone.
 */
package giftcoupon

import cartmodel.CartItem
import com.torlanix.data.model.shoppingcart.v4.SalePageList

data class FeverSocialWebFragmentConfig(val salePage: SalePageList) : CartItem()
