/*
 * Route descriptor for the promotion gift catalog activity. Its argument class is
 * PromotionGiftCatalogArg, the same type that PromotionGiftCatalogArgBundler packs, and it has no
 * interceptors.
 */
package app.router.routes

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import kotlin.reflect.KClass
import provider.RouteProvider

object PromotionGiftCatalogActivityRoute : RouteProvider {
    override val key: String get() = "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
    override val routeClass: KClass<*> get() = PromotionGiftCatalogArg::class
    override val interceptors: ArrayList<String> get() = arrayListOf()
}
