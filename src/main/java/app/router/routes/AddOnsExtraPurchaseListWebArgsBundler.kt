/*
 * Packs AddOnsExtraPurchaseListWebArgs into a new Bundle. The sale page id is stored as a String
 * under "salePageId" and the url under "url", and the bundle is then set on the RouteInfo.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class AddOnsExtraPurchaseListWebArgsBundler(private val arg: AddOnsExtraPurchaseListWebArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, arg.salePageId, "salePageId")
        RouteArgsBundler.put(String::class.java, bundle, arg.url, "url")
        info.bundle = bundle
    }
}
