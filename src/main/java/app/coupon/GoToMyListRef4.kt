/*
 * No-argument function object that forwards each invocation to the list navigator's goToMyList.
 */
package app.coupon

class GoToMyListRef4(
    private val receiver: RouteResourceIds.ListNavigator
) : Function0<Unit> {
    override fun invoke() {
        receiver.goToMyList()
    }

}
