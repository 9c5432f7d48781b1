/*
 * Route description for the live-buy web screen: a string key, LiveBuyWebActivityArgs as the
 * argument type, and no interceptors.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.LiveBuyWebActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object LiveBuyWebActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.LiveBuyWebActivity"
    }

    override fun getArgsClass(): KClass<*> {
        return LiveBuyWebActivityArgs::class
    }

    /**
     * The list is empty, so this route declares no interceptor.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}
