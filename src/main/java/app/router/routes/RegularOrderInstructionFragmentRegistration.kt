/*
 * Registers RegularOrderInstructionFragment under its Java class name in a route entry scope,
 * paired with RegularOrderInstructionRoute.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.product.instruction.RegularOrderInstructionFragment

object RegularOrderInstructionFragmentRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(RegularOrderInstructionFragment::class.java.name, RegularOrderInstructionRoute)
    }
}
