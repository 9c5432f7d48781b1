/*
 * No-argument function object that forwards each invocation to the coupon navigator's goToDetail.
 */
package app.coupon

class GoToDetailRef(
    private val receiver: RouteResourceIds.CouponNavigator
) : Function0<Unit> {
    override fun invoke() {
        receiver.goToDetail()
    }

}
