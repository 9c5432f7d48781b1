/*
 * Route description for the scan-result screen: a string key, ScanResultActivityArgs as the
 * argument type, and no interceptors.
 */
package app.router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.ScanResultActivityArgs
import kotlin.reflect.KClass
import provider.RouteProvider

@StabilityInferred(parameters = 1)
object ScanResultActivityRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.ScanResultActivity"
    }

    override fun getArgsClass(): KClass<*> {
        return ScanResultActivityArgs::class
    }

    /**
     * The list is empty, unlike routes such as ShoppingCartActivityRoute that list
     * LoginInterceptor.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }
}
