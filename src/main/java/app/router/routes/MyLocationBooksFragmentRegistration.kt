/*
 * When invoked, registers MyLocationBooksFragmentRoute in the given NavigationRegistry, keyed by
 * the Java class name of MyLocationBooksFragment.
 */
package app.router.routes

import com.torlanix.web.MyLocationBooksFragment
import navigation.NavigationRegistry

object MyLocationBooksFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(MyLocationBooksFragment::class.java.name, MyLocationBooksFragmentRoute)
    }
}
