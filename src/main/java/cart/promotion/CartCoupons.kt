/*
 * The cart's coupon rules for CartItemFactory: the context holder, whether the cart can take an e-coupon at
 * all (not while a matched promo code is in use), and whether each coupon is usable.
 */
package cart.promotion

import android.content.Context
import com.torlanix.data.model.shoppingcart.v4.ECouponDetail
import com.torlanix.data.model.shoppingcart.v4.GiftECouponDetail
import com.torlanix.data.model.shoppingcart.v4.ShippingCouponDetail
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

internal class CartContextHolder(val context: Context?)

internal object CouponEligibility {
    fun isEligible(data: ShoppingCartData?): Boolean = data != null && data.promoCodeInfo?.isMatched != true
}

internal object CouponUsability {
    enum class ECouponState { Usable, Unusable }
    enum class GiftState { Usable, Unusable }
    enum class ShippingState { Usable, Unusable }

    fun checkECoupon(eligible: Boolean, item: ECouponDetail): ECouponState =
        if (eligible && item.isAvailable == true) ECouponState.Usable else ECouponState.Unusable

    fun checkGiftCoupon(item: GiftECouponDetail): GiftState =
        if (item.isAvailable == true) GiftState.Usable else GiftState.Unusable

    fun checkShippingCoupon(item: ShippingCouponDetail): ShippingState =
        if (item.isAvailable == true) ShippingState.Usable else ShippingState.Unusable
}
