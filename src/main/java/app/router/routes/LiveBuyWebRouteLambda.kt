/*
 * Route-info callback that wraps the live-buy arguments in a fresh Bundle and sets that bundle as
 * the route's arguments.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class LiveBuyWebRouteLambda(
    private val routeArgs: LiveBuyWebActivityArgs
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        val args = routeArgs
        val bundle = Bundle().apply {
            // Only field url is bundled, stored as a String under key url.
            RouteArgsBundler.putArg(
                key = "url",
                clz = String::class.java,
                bundle = this,
                data = args.url
            )
        }
        routeInfo.setRouteArgs(bundle)
    }

}
