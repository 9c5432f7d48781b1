/*
 * No-argument function object that forwards each invocation to the list navigator's goToList.
 */
package app.coupon

class GoToListRef(
    private val receiver: RouteResourceIds.ListNavigator
) : Function0<Unit> {
    override fun invoke() {
        receiver.goToList()
    }

}
