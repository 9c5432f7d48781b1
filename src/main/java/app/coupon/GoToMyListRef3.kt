/*
 * No-argument function object that forwards each call to the coupon navigator's goToMyList.
 */
package app.coupon

class GoToMyListRef3(
    private val receiver: RouteResourceIds.CouponNavigator
) : Function0<Unit> {
    override fun invoke() {
        receiver.goToMyList()
    }

}
