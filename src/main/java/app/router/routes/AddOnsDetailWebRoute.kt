/*
 * Route provider for the add-ons detail web key that uses AddOnsDetailWebArgs and returns a new
 * empty interceptor list.
 */
package app.router.routes

import com.torlanix.base.router.args.AddOnsDetailWebArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object AddOnsDetailWebRoute :
    RouteProvider {
    override fun getArgsClass(): KClass<*> {
        return AddOnsDetailWebArgs::class
    }

    override fun getInterceptors(): ArrayList<Any> {
        return arrayListOf<Any>()
    }

    override fun getKey(): String = "com.torlanix.base.router.args.AddOnsDetailWeb"
}
