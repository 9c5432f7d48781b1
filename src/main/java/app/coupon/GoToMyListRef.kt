/*
 * No-argument function object that forwards each invocation to the coupon navigator's goToMyList.
 */
package app.coupon

class GoToMyListRef(
    private val receiver: RouteResourceIds.CouponNavigator
) : Function0<Unit> {
    override fun invoke() {
        receiver.goToMyList()
    }

}
