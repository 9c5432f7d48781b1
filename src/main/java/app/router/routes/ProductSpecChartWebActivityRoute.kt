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
    override fun getKey(): String = "com.torlanix.base.router.args.ProductSpecChartWebActivity"
    override fun getArgsClass(): KClass<*> = ProductSpecChartWebActivityArgs::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf()
}
