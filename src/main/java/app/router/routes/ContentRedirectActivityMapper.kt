/*
 * Converts content redirect arguments into the route's bundle when invoked with a route, and
 * replaces any bundle the route already had.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the content redirect arguments into the route's bundle. */
class ContentRedirectActivityMapper(
    @JvmField val args: ContentRedirectActivityArgs
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        p1.routeArgs = Bundle().apply {
            RouteArgsBundler.put(String::class.java, this, args.targetName, "targetName")
            // The target's own arguments travel as a nested bundle under targetArguments.
            RouteArgsBundler.put(Bundle::class.java, this, args.targetArguments, "targetArguments")
        }
    }
}
