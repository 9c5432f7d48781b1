/*
 * Route-info callback that packs the legacy web arguments into a fresh Bundle and sets that bundle
 * as the route's arguments.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.LegacyDcWebArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class LegacyDcWebRouteLambda(
    private val routeArgs: LegacyDcWebArgs
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        val args = routeArgs
        val bundle = Bundle().apply {
            // Field url is stored under key url and field title under key title, and both are declared
            // as String for the bundler.
            RouteArgsBundler.putArg(
                key = "url",
                clz = String::class.java,
                bundle = this,
                data = args.url
            )
            RouteArgsBundler.putArg(
                key = "title",
                clz = String::class.java,
                bundle = this,
                data = args.title
            )
        }
        routeInfo.setRouteArgs(bundle)
    }

}
