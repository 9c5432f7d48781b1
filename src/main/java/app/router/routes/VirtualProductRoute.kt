/*
 * Describes the route for VirtualProductArgs. It gives the args class and a lookup key string, and
 * names LoginInterceptor by class name as the only interceptor.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import kotlin.reflect.KClass

object VirtualProductRoute : RouteProvider {
    override val argsClass: KClass<*> = VirtualProductArgs::class
    /**
     * Built anew on each read, so changes to a returned list are not kept.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val key: String = "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
}
