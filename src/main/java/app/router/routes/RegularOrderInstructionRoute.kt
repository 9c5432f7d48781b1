/*
 * Describes the regular order instruction route with its string key, the empty argument class and
 * an empty interceptor list, so it names no interceptor.
 */
package app.router.routes

import com.torlanix.base.router.args.EmptyRouteArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object RegularOrderInstructionRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.RegularOrderInstructionFragment"
    }

    override fun getArgsClass(): KClass<*> {
        return EmptyRouteArgs::class
    }

    override fun getInterceptors(): ArrayList<String> = arrayListOf()
}
