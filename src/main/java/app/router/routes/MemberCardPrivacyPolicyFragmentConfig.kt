/*
 * Describes the member card privacy policy route: no args, and only for a logged-in user like the
 * other member card screens.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.EmptyRouteArgs
import kotlin.reflect.KClass
import router.RouteProvider

object MemberCardPrivacyPolicyFragmentConfig : RouteProvider {
    override val key: String = "com.torlanix.base.router.args.MemberCardPrivacyPolicyFragment"
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
    override val argsClass: KClass<*> = EmptyRouteArgs::class
}
