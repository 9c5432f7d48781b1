/*
 * Registers ProductPageActivity under its JVM class name, which is
 * "com.torlanix.product.ProductPageActivity", against ProductPageActivityRoute.
 */
package app.router.routes

import com.torlanix.product.ProductPageActivity
import routing.NavigationRegistry

object ProductPageActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            ProductPageActivity::class.java.name,
            ProductPageActivityRoute,
        )
    }
}
