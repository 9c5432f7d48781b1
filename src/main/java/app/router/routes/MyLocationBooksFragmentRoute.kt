/*
 * Declares a RouteProvider that uses DefaultRouteArgs instead of a route-specific argument class
 * and lists LoginInterceptor as its one interceptor.
 */
package app.router.routes

import args.DefaultRouteArgs
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import router.RouteProvider

object MyLocationBooksFragmentRoute : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.MyLocationBooksFragment"
    /**
     * A new single-item list is built on every read.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = DefaultRouteArgs::class
}
