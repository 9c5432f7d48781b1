/*
 * Registers ScanResultActivity under its Java class name, pairing it with ScanResultActivityRoute
 * in the given scope.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.scan.ScanResultActivity

object ScanResultActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(ScanResultActivity::class.java.name, ScanResultActivityRoute)
    }
}
