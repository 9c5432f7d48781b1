/*
 * Registers StandardScanResultActivity in the given scope, keyed by its Java class name and paired
 * with StandardScanResultActivityRoute.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.scan.StandardScanResultActivity

object StandardScanResultActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(StandardScanResultActivity::class.java.name, StandardScanResultActivityRoute)
    }
}
