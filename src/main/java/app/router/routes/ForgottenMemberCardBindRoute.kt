/*
 * Describes the forgotten member card binding route with three things: its string key, the empty
 * argument class, and one interceptor named by class, the login interceptor.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.EmptyRouteArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object ForgottenMemberCardBindRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.ForgottenMemberCardBindFragment"
    }

    override fun getArgsClass(): KClass<*> = EmptyRouteArgs::class


    override fun getInterceptors(): ArrayList<String> = arrayListOf<String>().apply {
        add(LoginInterceptor::class.java.name)
    }
}
