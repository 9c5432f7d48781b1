/*
 * Copies the web view content and chart title from ProductSpecChartWebActivityArgs into a new
 * Bundle as strings, then sets that bundle as the route info's args.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class ProductSpecChartInfoWriter(
    private val routeArgs: ProductSpecChartWebActivityArgs,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        with(bundle) {
            // This key is package-qualified, unlike specChartTitle, so whatever reads the content
            // back must use the full string.
            RouteArgsBundler.putArg(String::class.java, this, routeArgs.webviewContent, "com.torlanix.product.specchart.webviewContent")
            RouteArgsBundler.putArg(String::class.java, this, routeArgs.specChartTitle, "specChartTitle")
        }
        routeInfo.routeArgs = bundle
    }
}
