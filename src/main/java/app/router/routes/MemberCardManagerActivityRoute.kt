/*
 * Describes the member-card manager screen, with LoginInterceptor as its only interceptor. Its key
 * matches the one memberCardManagerRoute in RouterFactory passes to Router.build.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object MemberCardManagerActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MemberCardManagerActivity"
    }

    /**
     * This is the same args type that memberCardManagerRoute accepts.
     */
    override fun getArgsClass(): KClass<*> {
        return MemberCardManagerActivityArgs::class
    }

    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }
}
