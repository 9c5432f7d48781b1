/*
 * Converts SalePageBundleWebArgs into a Bundle for a RouteInfo. The sale page id, the from value
 * and the url are each stored as a String under a key named after its field. The finished bundle
 * is then set on the route info.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class SalePageBundleWebArgsBundler(private val arg: SalePageBundleWebArgs) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        RouteArgsBundler.put(String::class.java, bundle, arg.salePageId, "salePageId")
        RouteArgsBundler.put(String::class.java, bundle, arg.from, "from")
        RouteArgsBundler.put(String::class.java, bundle, arg.url, "url")
        info.bundle = bundle
    }
}
