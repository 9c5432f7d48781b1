/*
 * The product page first screen's rows below the image pager, each an item of the list's adapter.
 */
package productitem

import app.productcard2.ProductCardEntity
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import option.SalePageOption

/** The SKU options bar: saleable (or shared on a share-to-buy page) opens the SKU picker. */
class SkuStateInfo {
    var saleable = false
    var isShared = false
}

class BundleModule(val salePageId: String, val bundleInfo: List<*>?, val isShareToBuy: Boolean)

class SpecChartItem(val title: String)

class StoreStockQuery(val title: String)

class PayProfileInfo {
    var payProfileTypeList: List<String> = emptyList()
    var freeShippingTag: String? = null
}

class ApplicableActivityHeader(val id: Int) {
    var count = 0
    var details: List<ProductApplicableActivityDetailModel> = emptyList()
}

class AddOns(val salePageId: Int, val addOnsCount: Int, val products: List<ProductCardEntity>)

class BrandTags(val salePageId: String, val tags: List<String>)

class ProductAd {
    var ad = ""
}

class SmartTagModule(val tags: List<String>, val salePageId: Int)

class RecommendProduct(val products: List<ProductCardEntity>)

class StaffRecommendedOutfits(val title: String, val outfits: List<SalePageOption>, val listener: (SalePageOption) -> Unit)

class PleasePullUp {
    var showPlzPullUpText = false
}

class Divider
