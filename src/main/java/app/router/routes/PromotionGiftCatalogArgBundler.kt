/*
 * Packs a PromotionGiftCatalogArg into a new Bundle and sets that bundle on a RouteInfo. The
 * promotion detail is stored as PromotionEngineDetailData under "promotionDetail", and the default
 * step gift id is stored as a String under "defaultStepGiftId". PromotionGiftCatalogActivityRoute
 * uses this arg class.
 */
package app.router.routes

import android.os.Bundle
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler
import nav.route.RouteInfo

class PromotionGiftCatalogArgBundler(private val arg: PromotionGiftCatalogArg) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = Bundle()
        RouteArgsBundler.put(PromotionEngineDetailData::class.java, bundle, arg.promotionDetail, "promotionDetail")
        RouteArgsBundler.put(String::class.java, bundle, arg.defaultStepGiftId, "defaultStepGiftId")
        info.bundle = bundle
    }
}
