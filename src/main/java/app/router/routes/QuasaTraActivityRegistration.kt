/*
 * Registers QuasaTraActivity in a route entry scope under its Java class name, bound to
 * QuasaTraActivityRoute.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.quasatra.QuasaTraActivity

object QuasaTraActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(QuasaTraActivity::class.java.name, QuasaTraActivityRoute)
    }
}
