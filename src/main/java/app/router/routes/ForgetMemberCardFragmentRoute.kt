/*
 * Route descriptor for the forgotten member card fragment. It uses WebFragmentArgs as its argument
 * class and lists LoginInterceptor, by class name, as its only interceptor.
 */
package app.router.routes

import args.WebFragmentArgs
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import provider.RouteProvider

object ForgetMemberCardFragmentRoute : RouteProvider {
    override val key: String get() = "com.torlanix.base.router.args.ForgetMemberCardFragment"
    override val routeClass: KClass<*> get() = WebFragmentArgs::class
    override val interceptors: ArrayList<String> get() = arrayListOf(LoginInterceptor::class.java.name)
}
