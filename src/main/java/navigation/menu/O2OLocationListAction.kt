/*
 * Opens the store location list by routing to O2OLocationListFragment, with the current shop id as
 * its arguments.
 */
package navigation.menu

import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import navigator.NavigationAction
import routemeta.RouteMetaFactory
import routing.RouteNavigator

internal class O2OLocationListAction : () -> NavigationAction {
    override fun invoke(): NavigationAction {
        // The shop id is read from AppConfig on every invoke. The args class turns it into the
        // Bundle that the route carries, and the 4 is passed unchanged.
        val args = O2OLocationListFragmentArgs(AppConfig.getShopId()).toBundle()
        return RouteNavigator(
            RouteMetaFactory.create(
                "com.torlanix.base.router.args.O2OLocationListFragment",
                args,
                4
            )
        )
    }
}
