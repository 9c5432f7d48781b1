/*
 * Turns the held cart arguments into route arguments. Invoking it with a route replaces that
 * route's bundle with a new one that holds the target URL as a string.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the shopping cart arguments into the route's bundle. */
class ShoppingCartV2Mapper(
    @JvmField val args: ShoppingCartV2Arg
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        p1.routeArgs = Bundle().apply {
            RouteArgsBundler.put(String::class.java, this, args.targetUrl, "targetUrl")
        }
    }
}
