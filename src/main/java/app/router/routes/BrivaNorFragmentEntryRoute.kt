/*
 * Route provider for the member zone entry key that takes plain FragmentArgs. Its interceptor list
 * carries LoginInterceptor's class name as a string rather than an instance.
 */
package app.router.routes

import args.FragmentArgs
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import routing.RouteProvider

internal object BrivaNorFragmentEntryRoute :
    RouteProvider {
    override fun getArgsClass(): KClass<*> {
        return FragmentArgs::class
    }

    override fun getInterceptors(): ArrayList<Any> {
        return arrayListOf<Any>(
            LoginInterceptor::class.java.name
        )
    }

    override fun getKey(): String = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
}
