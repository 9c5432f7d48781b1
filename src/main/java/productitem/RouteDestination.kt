/*
 * The first screen's top row (image pager and product info) as the first screen fills it from the sale page.
 */
package productitem

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPrice
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.Major
import com.torlanix.data.model.salepagev2info.PointsPayPair
import com.torlanix.data.model.salepagev2info.SalePageImage
import com.torlanix.product.data.SalePageReviewPreview
import java.math.BigDecimal

class RouteDestination(val id: Int) {
    var salePageId = 0
    var tradesOrderListUrl: String? = null
    var imageList: List<SalePageImage> = emptyList()
    var title = ""
    var price: BigDecimal = BigDecimal.ZERO
    var minPrice: BigDecimal = BigDecimal.ZERO
    var maxPrice: BigDecimal = BigDecimal.ZERO
    var suggestPrice: BigDecimal = BigDecimal.ZERO
    var minSuggestPrice: BigDecimal = BigDecimal.ZERO
    var statusDef: String? = null
    var displayExcludeECouponDiscount = false
    var showSoldQty = false
    var soldQty = 0
    var majorList: List<Major> = emptyList()
    var sellingStartDateTime: TorlanixDate? = null
    var tags: List<String>? = null
    var firstScreenLeadingYoutubeUrl: String? = null
    var firstScreenTailingYoutubeUrl: String? = null
    var isPurchaseExtra = false
    var purchaseExtraAmountThreshold: BigDecimal = BigDecimal.ZERO
    var hiddenSalePage = false
    var hasSku = false
    var showStockQty = false
    var stockQty = 0
    var pointsPayProduct = false
    var pointsPayPairs: List<PointsPayPair> = emptyList()
    var enableBookingPickupDate = false
    var prepareDays = 0
    var availablePickupStartDateTime: TorlanixDate? = null
    var availablePickupEndDateTime: TorlanixDate? = null
    var locationId = 0
    var skuPropertySetList: List<SKUPropertySet> = emptyList()
    var reviewPreview: SalePageReviewPreview? = null
    var regularOrderProvider: RegularOrderProvider? = null
    var displayTagGroups: List<DisplayTagGroup> = emptyList()
    var listingStartDateTime: TorlanixDate? = null
    var showSellingStartDateTime = false
    var enableIsComingSoon = false
    var salePageGroup: SalePageGroup? = null
    var promotionPriceList: List<PromotionPrice>? = null
    var firstScreenTexts: List<String> = emptyList()
    var showPagerExtra = false
    var pagerExtraItems: List<String> = emptyList()
}
