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
    override fun getKey(): String = "com.torlanix.base.router.args.FeverSocialWebFragment"
    override fun getArgsClass(): KClass<*> = FeverSocialWebFragmentArgs::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)
}
