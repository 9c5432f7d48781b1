/*
 * When invoked with a navigation registry, binds SalePageBundleWebActivity's JVM class name to
 * SalePageBundleWebRoute.
 */
package app.router.routes

import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity
import routing.NavigationRegistry

object SalePageBundleWebActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            SalePageBundleWebActivity::class.java.name,
            SalePageBundleWebRoute,
        )
    }
}
