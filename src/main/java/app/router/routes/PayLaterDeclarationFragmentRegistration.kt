/*
 * When invoked, registers PayLaterDeclarationFragmentRoute in the given NavigationRegistry, keyed
 * by the Java class name of PayLaterDeclarationFragment.
 */
package app.router.routes

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment
import navigation.NavigationRegistry

object PayLaterDeclarationFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(PayLaterDeclarationFragment::class.java.name, PayLaterDeclarationFragmentRoute)
    }
}
