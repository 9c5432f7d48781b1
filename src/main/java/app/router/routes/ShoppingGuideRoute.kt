/*
 * Route provider for the shopping guide fragment key that takes plain FragmentArgs. Its
 * interceptor list names LoginInterceptor by its class name string rather than by an instance.
 */
package app.router.routes

import args.FragmentArgs
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routing.RouteProvider

internal object ShoppingGuideRoute :
    RouteProvider {
    override fun getArgsClass(): KClass<*> {
        return FragmentArgs::class
    }

    override fun getInterceptors(): ArrayList<Any> {
        return arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )
    }

    override fun getKey(): String = "com.torlanix.base.router.args.ShoppingGuideFragment"
}
