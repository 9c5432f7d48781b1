/*
 * Route description for the sale-page bundle web screen, with no interceptors.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.SalePageBundleWebArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object SalePageBundleWebRoute : RouteProvider {
    /**
     * This string is identical to the key that salePageBundleWebRoute in RouterFactory passes to
     * Router.build.
     */
    override fun getKey(): String {
        return "com.torlanix.base.router.args.SalePageBundleWeb"
    }

    override fun getArgsClass(): KClass<*> {
        return SalePageBundleWebArgs::class
    }

    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}
