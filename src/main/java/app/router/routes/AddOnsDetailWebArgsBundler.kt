/*
 * Builds the route bundle for the add-ons detail web screen. The bundle holds only the sale page
 * id, stored as a String under "salePageId", and is set on the RouteInfo.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class AddOnsDetailWebArgsBundler(private val arg: AddOnsDetailWebArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, arg.salePageId, "salePageId")
        info.bundle = bundle
    }
}
