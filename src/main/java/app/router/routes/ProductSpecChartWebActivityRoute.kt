/*
 * Route descriptor for the product spec chart web activity. It uses
 * ProductSpecChartWebActivityArgs as its argument class, and each read of interceptors returns a
 * new empty list.
 */
package app.router.routes

import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

object ProductSpecChartWebActivityRoute : RouteProvider {
    override val key: String get() = "com.torlanix.base.router.args.ProductSpecChartWebActivity"
    override val routeClass: KClass<*> get() = ProductSpecChartWebActivityArgs::class
    override val interceptors: ArrayList<String> get() = arrayListOf()
}
