/*
 * When invoked, registers StoreStockQueryFragmentRoute in the given NavigationRegistry, keyed by
 * the Java class name of StoreStockQueryFragment.
 */
package app.router.routes

import com.torlanix.storestock.StoreStockQueryFragment
import navigation.NavigationRegistry

object StoreStockQueryFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(StoreStockQueryFragment::class.java.name, StoreStockQueryFragmentRoute)
    }
}
