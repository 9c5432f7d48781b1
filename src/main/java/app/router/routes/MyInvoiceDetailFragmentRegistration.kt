/*
 * Registers MyInvoiceDetailFragment with a route entry scope, keyed by its Java class name and
 * paired with MyInvoiceDetailFragmentRoute.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.web.MyInvoiceDetailFragment

object MyInvoiceDetailFragmentRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(MyInvoiceDetailFragment::class.java.name, MyInvoiceDetailFragmentRoute)
    }
}
