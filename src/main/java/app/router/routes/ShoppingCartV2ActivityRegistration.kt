/*
 * Registers ShoppingCartV2Activity under its Java class name with ShoppingCartV2ActivityRoute.
 * RouteTableBuilder adds this registration to the table as an activity.
 */
package app.router.routes

import app.router.dsl.RouteEntryScope
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

object ShoppingCartV2ActivityRegistration : (RouteEntryScope) -> Unit {
    override fun invoke(scope: RouteEntryScope) {
        scope.register(ShoppingCartV2Activity::class.java.name, ShoppingCartV2ActivityRoute)
    }
}
