/*
 * Route provider for the member loyalty point key with plain FragmentArgs. Interceptors are given
 * as class name strings, and here the list holds only LoginInterceptor's.
 */
package app.router.routes

import args.FragmentArgs
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routing.RouteProvider

internal object MemberLoyaltyPointRoute :
    RouteProvider {
    override fun getArgsClass(): KClass<*> {
        return FragmentArgs::class
    }

    override fun getInterceptors(): ArrayList<Any> {
        return arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )
    }

    override fun getKey(): String = "com.torlanix.base.router.args.MemberLoyaltyPoint"
}
