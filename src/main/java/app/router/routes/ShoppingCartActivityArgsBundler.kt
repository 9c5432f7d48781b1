/*
 * Builds a RouteInfo bundle for the shopping cart activity. The only entry is the preview type,
 * stored as a String under "previewType", so the target screen can read it back by that key.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class ShoppingCartActivityArgsBundler(private val arg: ShoppingCartActivityArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, arg.previewType, "previewType")
        info.bundle = bundle
    }
}
