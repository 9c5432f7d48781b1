/*
 * Registers PayPromotionWebViewFragment in the navigation registry under its fully qualified JVM
 * class name, paired with PayPromotionWebFragmentRoute.
 */
package app.router.routes

import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import routing.NavigationRegistry

object PayPromotionWebViewFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            PayPromotionWebViewFragment::class.java.name,
            PayPromotionWebFragmentRoute,
        )
    }
}
