/*
 * Describes the member bind-card screen. Its args class comes from the routeargs package rather
 * than com.torlanix.base.router.args, and LoginInterceptor is its only interceptor.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass
import provider.RouteProvider
import routeargs.MemberBindCardFragmentArgs

@StabilityInferred(parameters = 1)
object MemberBindCardFragmentRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberBindCardFragment"
    }

    override fun getArgsClass(): KClass<*> {
        return MemberBindCardFragmentArgs::class
    }

    /**
     * The entry is computed from the class, so moving LoginInterceptor updates it without editing
     * this list.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }
}
