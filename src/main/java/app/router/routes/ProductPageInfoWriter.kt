/*
 * Turns ProductPageActivityArgs into route args. It copies five fields into a new Bundle, each
 * with its declared class and a key equal to its field name, and the bundle becomes the route
 * info's args.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class ProductPageInfoWriter(
    private val routeArgs: ProductPageActivityArgs,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        with(bundle) {
            RouteArgsBundler.putArg(Int::class.java, this, routeArgs.salePageId, "salePageId")
            RouteArgsBundler.putArg(String::class.java, this, routeArgs.salePageCode, "salePageCode")
            RouteArgsBundler.putArg(String::class.java, this, routeArgs.salePageKindCode, "salePageKindCode")
            RouteArgsBundler.putArg(String::class.java, this, routeArgs.searchString, "searchString")
            RouteArgsBundler.putArg(Boolean::class.java, this, routeArgs.isPlusPlus, "isPlusPlus")
        }
        // The bundle is set only after all five puts, so the route info never holds a partly
        // filled bundle from this writer.
        routeInfo.routeArgs = bundle
    }
}
