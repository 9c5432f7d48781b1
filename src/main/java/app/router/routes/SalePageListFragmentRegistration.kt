/*
 * Registers SalePageListFragment in a route entry scope, with its Java class name as the name and
 * SalePageListFragmentRoute as the route.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.category.SalePageListFragment

object SalePageListFragmentRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(SalePageListFragment::class.java.name, SalePageListFragmentRoute)
    }
}
