/*
 * Route descriptor for the member card verify code fragment. It shares WebFragmentArgs with other
 * web routes and is guarded only by LoginInterceptor, named by class name.
 */
package app.router.routes

import args.WebFragmentArgs
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import provider.RouteProvider

object ForgetMemberCardVerifyCodeFragmentRoute : RouteProvider {
    override fun getKey(): String = "com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment"
    override fun getArgsClass(): KClass<*> = WebFragmentArgs::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf(LoginInterceptor::class.java.name)
}
