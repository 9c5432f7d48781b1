/*
 * Describes the sale-page list screen to the router with a fixed key, SalePageListFragmentArgs as
 * its argument type, and no interceptors.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.SalePageListFragmentArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object SalePageListFragmentRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.SalePageListFragment"
    }

    override fun getArgsClass(): KClass<*> {
        return SalePageListFragmentArgs::class
    }

    /**
     * Each call returns a fresh empty list.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}
