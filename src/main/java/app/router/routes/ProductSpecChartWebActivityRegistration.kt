/*
 * Registers ProductSpecChartWebActivity under its JVM class name and links it to
 * ProductSpecChartWebActivityRoute in the supplied navigation registry.
 */
package app.router.routes

import com.torlanix.product.productplus.ProductSpecChartWebActivity
import routing.NavigationRegistry

object ProductSpecChartWebActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            ProductSpecChartWebActivity::class.java.name,
            ProductSpecChartWebActivityRoute,
        )
    }
}
