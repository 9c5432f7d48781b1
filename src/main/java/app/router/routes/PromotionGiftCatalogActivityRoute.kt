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
    override fun getKey(): String = "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
    override fun getArgsClass(): KClass<*> = PromotionGiftCatalogArg::class
    override fun getInterceptors(): ArrayList<String> = arrayListOf()
}
