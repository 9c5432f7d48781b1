/*
 * Describes the regular order route with three things: its string key, the empty argument class,
 * and an interceptor list that holds only the login interceptor's class name.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.EmptyRouteArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object RegularOrderFragmentRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.RegularOrderFragment"
    }

    override fun getArgsClass(): KClass<*> = EmptyRouteArgs::class

    override fun getInterceptors(): ArrayList<String> = arrayListOf<String>().apply {
        add(
            LoginInterceptor::class.java.name
        )
    }
}
