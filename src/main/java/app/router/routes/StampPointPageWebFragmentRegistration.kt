/*
 * When invoked, binds StampPointPageWebFragment's fully qualified class name to
 * StampPointPageWebFragmentRoute in the navigation registry.
 */
package app.router.routes

import com.torlanix.web.StampPointPageWebFragment
import routing.NavigationRegistry

object StampPointPageWebFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            StampPointPageWebFragment::class.java.name,
            StampPointPageWebFragmentRoute,
        )
    }
}
