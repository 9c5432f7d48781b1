/*
 * Opens the invite code screen by its route (InviteCodeFragment, behind the login interceptor).
 */
package navigation.menu

import android.os.Bundle
import navigator.NavigationAction
import routemeta.RouteMetaFactory
import routing.RouteNavigator

internal class InviteCodeAction : () -> NavigationAction {
    override fun invoke(): NavigationAction =
        RouteNavigator(RouteMetaFactory.create("com.torlanix.base.router.args.InviteCodeFragment", Bundle(), 4))
}
