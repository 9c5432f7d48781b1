/*
 * Registers AddOnsExtraPurchaseListWebActivity in a route entry scope, with its Java class name as
 * the name and AddOnsExtraPurchaseListWebRoute as the route.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity

object AddOnsExtraPurchaseListWebActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(AddOnsExtraPurchaseListWebActivity::class.java.name, AddOnsExtraPurchaseListWebRoute)
    }
}
