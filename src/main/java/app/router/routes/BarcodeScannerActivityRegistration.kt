/*
 * Registers BarcodeScannerActivity under its Java class name in the given scope, bound to
 * BarcodeScannerRoute.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.scan.BarcodeScannerActivity

object BarcodeScannerActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(BarcodeScannerActivity::class.java.name, BarcodeScannerRoute)
    }
}
