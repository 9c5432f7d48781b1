/*
 * Describes the reward-point tab screen to the router: a fixed string key, the args class callers
 * supply, and LoginInterceptor as the only interceptor, listed by its Java class name.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object RewardPointTabFragmentRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.RewardPointTabFragment"
    }

    override fun getArgsClass(): KClass<*> {
        return RewardPointTabFragmentArgs::class
    }

    /**
     * arrayListOf builds a new list on each call.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name,
        )
    }
}
