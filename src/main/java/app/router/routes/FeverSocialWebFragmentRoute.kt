/*
 * Route descriptor for the fever social web fragment. Its only interceptor is LoginInterceptor,
 * named by JVM class name, and the getter builds a new list on every read.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import kotlin.reflect.KClass
import provider.RouteProvider

object FeverSocialWebFragmentRoute : RouteProvider {
    override val key: String get() = "com.torlanix.base.router.args.FeverSocialWebFragment"
    override val routeClass: KClass<*> get() = FeverSocialWebFragmentArgs::class
    override val interceptors: ArrayList<String> get() = arrayListOf(LoginInterceptor::class.java.name)
}
