/*
 * Declares a RouteProvider that takes DefaultRouteArgs as its argument type and lists
 * BarcodeScannerLoginInterceptor as its one interceptor.
 */
package app.router.routes

import args.DefaultRouteArgs
import com.torlanix.base.router.BarcodeScannerLoginInterceptor
import kotlin.reflect.KClass
import router.RouteProvider

object BarcodeScannerRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.BarcodeScannerActivity"
    /**
     * The list holds BarcodeScannerLoginInterceptor rather than LoginInterceptor, and a new list
     * is built on each read.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(BarcodeScannerLoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = DefaultRouteArgs::class
}
