/*
 * When invoked, registers StoreStockQueryResultFragmentRoute in the given NavigationRegistry,
 * keyed by the Java class name of StoreStockQueryResultFragment.
 */
package app.router.routes

import com.torlanix.storestock.result.StoreStockQueryResultFragment
import navigation.NavigationRegistry

object StoreStockQueryResultFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(StoreStockQueryResultFragment::class.java.name, StoreStockQueryResultFragmentRoute)
    }
}
