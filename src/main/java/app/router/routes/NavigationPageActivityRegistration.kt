/*
 * Registers NavigationPageActivity under its JVM class name and pairs it with NavigationPageRoute
 * in the navigation registry.
 */
package app.router.routes

import com.torlanix.navigationpage.NavigationPageActivity
import routing.NavigationRegistry

object NavigationPageActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            NavigationPageActivity::class.java.name,
            NavigationPageRoute,
        )
    }
}
