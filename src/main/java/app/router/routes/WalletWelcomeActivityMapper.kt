/*
 * When invoked with a route, replaces that route's arguments with a new bundle that holds the
 * wallet welcome redirect URL as a string under redirectUrl.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

/** Packs the wallet welcome arguments into the route's bundle. */
class WalletWelcomeActivityMapper(
    @JvmField val args: WalletWelcomeActivityArgs
) : Function1<RouteInfo, Unit> {
    override fun invoke(p1: RouteInfo) {
        p1.routeArgs = Bundle().apply {
            RouteArgsBundler.put(String::class.java, this, args.redirectUrl, "redirectUrl")
        }
    }
}
