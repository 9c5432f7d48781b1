/*
 * Registers LiveBuyWebActivity in a route entry scope, keyed by its Java class name and linked to
 * LiveBuyWebActivityRoute.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.web.nywebview.livebuy.LiveBuyWebActivity

object LiveBuyWebActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(LiveBuyWebActivity::class.java.name, LiveBuyWebActivityRoute)
    }
}
