/*
 * Route descriptor for the design cloud activity that pairs its key with QuasaTraActivityArgs.
 * Each read of interceptors builds a new empty list.
 */
package app.router.routes

import com.torlanix.base.router.args.QuasaTraActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

object QuasaTraActivityRoute : RouteProvider {
    override fun getKey(): String = "com.torlanix.base.router.args.QuasaTraActivity"
    override fun getArgsClass(): KClass<*> = QuasaTraActivityArgs::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf()
}
