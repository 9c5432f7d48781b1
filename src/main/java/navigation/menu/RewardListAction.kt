/*
 * Opens the member's reward points by their route (RewardPointTabFragment, behind the login
 * interceptor).
 */
package navigation.menu

import android.os.Bundle
import navigator.NavigationAction
import routemeta.RouteMetaFactory
import routing.RouteNavigator

internal class RewardListAction : () -> NavigationAction {
    override fun invoke(): NavigationAction =
        RouteNavigator(RouteMetaFactory.create("com.torlanix.base.router.args.RewardPointTabFragment", Bundle(), 4))
}
