/*
 * The cart's component: the coupon API of the cart's coupon selector, asked as the signed-in member.
 * ComponentLocator hands out the one component.
 */
package component

import couponlist.MemberApi
import couponselection.CartCouponApi
import resources.AppInstances

class CouponComponent {
    val couponApi: CartCouponApi get() = MemberApi.create(AppInstances.applicationContext, CartCouponApi::class.java)
}

object ComponentLocator {
    private val component = CouponComponent()

    @JvmStatic
    fun getComponent(): Any = component
}
