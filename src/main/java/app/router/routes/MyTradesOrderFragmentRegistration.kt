/*
 * Registers MyTradesOrderFragment under its Java class name, pairing it with MyTradesOrderRoute
 * and so with that route's login interceptor.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.web.MyTradesOrderFragment

object MyTradesOrderFragmentRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(MyTradesOrderFragment::class.java.name, MyTradesOrderRoute)
    }
}
