/*
 * When invoked, binds MyTradesOrderDetailV2Fragment's JVM class name to MyTradesOrderDetailV2Route
 * in the navigation registry.
 */
package app.router.routes

import com.torlanix.web.MyTradesOrderDetailV2Fragment
import routing.NavigationRegistry

object MyTradesOrderDetailV2FragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            MyTradesOrderDetailV2Fragment::class.java.name,
            MyTradesDetailV2Route,
        )
    }
}
