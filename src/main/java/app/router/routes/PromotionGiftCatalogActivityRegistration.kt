/*
 * When invoked, registers PromotionGiftCatalogActivityRoute in the given NavigationRegistry, keyed
 * by the Java class name of PromotionGiftCatalogActivity.
 */
package app.router.routes

import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog.PromotionGiftCatalogActivity
import navigation.NavigationRegistry

object PromotionGiftCatalogActivityRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(PromotionGiftCatalogActivity::class.java.name, PromotionGiftCatalogActivityRoute)
    }
}
