/*
 * Route descriptor for the design cloud activity that pairs its key with QuasaTraActivityArgs.
 * Each read of interceptors builds a new empty list.
 */
package app.router.routes

import com.torlanix.base.router.args.QuasaTraActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

object QuasaTraActivityRoute : RouteProvider {
    override val key: String get() = "com.torlanix.base.router.args.QuasaTraActivity"
    override val routeClass: KClass<*> get() = QuasaTraActivityArgs::class
    override val interceptors: ArrayList<String> get() = arrayListOf()
}
