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
    override fun getKey(): String = "com.torlanix.base.router.args.ForgetMemberCardFragment"
    override fun getArgsClass(): KClass<*> = WebFragmentArgs::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)
}
