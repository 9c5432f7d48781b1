/*
 * When invoked with a route, replaces its arguments with a bundle of the web activity settings:
 * target name, HTML, URL, three flags and a nested target bundle.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the web activity arguments into the route's bundle. */
class WebActivityArgsMapper(
    @JvmField val args: WebActivityArgs
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        p1.routeArgs = Bundle().apply {
            RouteArgsBundler.put(String::class.java, this, args.targetName, "targetName")
            RouteArgsBundler.put(String::class.java, this, args.extraHtml, "extraHtml")
            RouteArgsBundler.put(String::class.java, this, args.extraUrl, "extraUrl")
            // The three flags are stored as Boolean values under their own property names.
            RouteArgsBundler.put(Boolean::class.java, this, args.isOpenFromCart, "isOpenFromCart")
            RouteArgsBundler.put(Boolean::class.java, this, args.isModifyTitle, "isModifyTitle")
            RouteArgsBundler.put(Boolean::class.java, this, args.shouldLoadHomeBtn, "shouldLoadHomeBtn")
            // The target's own arguments travel as a nested bundle under targetArguments.
            RouteArgsBundler.put(Bundle::class.java, this, args.targetArguments, "targetArguments")
        }
    }
}
