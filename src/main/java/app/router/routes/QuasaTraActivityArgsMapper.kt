/*
 * When invoked with a route, replaces its arguments with a new bundle that holds the design cloud
 * URL as a string under the url key.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.QuasaTraActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the design cloud arguments into the route's bundle. */
class QuasaTraActivityArgsMapper(
    @JvmField val args: QuasaTraActivityArgs
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        p1.routeArgs = Bundle().apply {
            RouteArgsBundler.put(String::class.java, this, args.url, "url")
        }
    }
}
