/*
 * Describes the shopping-cart screen: a fixed key, ShoppingCartActivityArgs as the args type, and
 * LoginInterceptor as its single interceptor.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object ShoppingCartActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.ShoppingCartActivity"
    }

    override fun getArgsClass(): KClass<*> {
        return ShoppingCartActivityArgs::class
    }

    /**
     * arrayListOf returns a new list on each call, so a caller that changes it does not affect
     * later calls.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }
}
