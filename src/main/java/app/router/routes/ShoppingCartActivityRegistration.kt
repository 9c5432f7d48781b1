/*
 * When invoked, registers ShoppingCartActivityRoute in the given NavigationRegistry, keyed by the
 * Java class name of ShoppingCartActivity.
 */
package app.router.routes

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import navigation.NavigationRegistry

object ShoppingCartActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(ShoppingCartActivity::class.java.name, ShoppingCartActivityRoute)
    }
}
