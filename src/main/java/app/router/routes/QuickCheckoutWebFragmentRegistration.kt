/*
 * When invoked, registers QuickCheckoutWebRoute in the given NavigationRegistry, keyed by the Java
 * class name of QuickCheckoutWebFragment.
 */
package app.router.routes

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutWebFragment
import navigation.NavigationRegistry

object QuickCheckoutWebFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(QuickCheckoutWebFragment::class.java.name, QuickCheckoutWebRoute)
    }
}
