/*
 * Registers AddOnsDetailWebActivity in a route entry scope under its Java class name, bound to
 * AddOnsDetailWebRoute.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity

object AddOnsDetailWebActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(AddOnsDetailWebActivity::class.java.name, AddOnsDetailWebRoute)
    }
}
