/*
 * Fills a RouteInfo from MainActivityArgs by writing its instantDestination into a new Bundle and
 * setting that Bundle as the route arguments.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class MainActivityRouteInfo(val args: MainActivityArgs) :
    Function1<RouteInfo, Unit> {
    override fun invoke(routeInfo: RouteInfo) {
        val routeArgs = Bundle()
        // The value goes under the key instantDestination, with RouteMeta passed as its declared
        // class.
        RouteArgsBundler.putValue(
            clazz = RouteMeta::class.java,
            bundle = routeArgs,
            value = args.instantDestination,
            key = "instantDestination"
        )
        routeInfo.routeArgs = routeArgs
    }

}
