/*
 * No-argument function object that forwards each invocation to the coupon navigator's
 * goToShoppingCart.
 */
package app.coupon

class GoToShoppingCartRef(
    private val receiver: RouteResourceIds.CouponNavigator
) : Function0<Unit> {
    override fun invoke() {
        receiver.goToShoppingCart()
    }

}
