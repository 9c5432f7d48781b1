/*
 * Describes the LegacyDcWeb route with its string key, the LegacyDcWebArgs argument class and an
 * empty interceptor list.
 */
package app.router.routes

import com.torlanix.base.router.args.LegacyDcWebArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object LegacyDcWebRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.LegacyDcWeb"
    }

    override fun getArgsClass(): KClass<*> {
        return LegacyDcWebArgs::class
    }

    override fun getInterceptors(): ArrayList<String> = arrayListOf()
}
