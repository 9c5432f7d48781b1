/*
 * The product page's first item (the image pager and the info under it), filled from the sale page
 * by the first screen and shown by productpage.ProductInfoViewHolder.
 */
package productinfo

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPrice
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.Major
import com.torlanix.data.model.salepagev2info.PointsPayPair
import com.torlanix.data.model.salepagev2info.SalePageImage
import java.math.BigDecimal

/** The review summary of a sale page. */
data class SalePageReviewPreview(val isEnabled: Boolean = false, val reviewCount: Int = 0, val averageRating: Double = 0.0)

open class ProductInfo {
    var salePageId = 0
    var title: String? = null
    var statusDef: String? = null
    var mainImageList: List<SalePageImage> = emptyList()
    var displayTagList: List<DisplayTagGroup>? = null
    var productVideoUrl: String? = null
    var youtubeUrl: String? = null
    var tagList: List<String> = emptyList()

    var price: BigDecimal = BigDecimal.ZERO
    var minPrice: BigDecimal = BigDecimal.ZERO
    var maxPrice: BigDecimal = BigDecimal.ZERO
    var minSuggestPrice: BigDecimal = BigDecimal.ZERO
    var maxSuggestPrice: BigDecimal = BigDecimal.ZERO
    var isMultiSku = false
    var skuPropertySets: List<SKUPropertySet> = emptyList()
    /** The ids of the member collections whose promotion prices apply. */
    var promotionList: List<String>? = null
    var promotionPriceList: List<PromotionPrice>? = null

    var startTime = TorlanixDate()
    var endTime = TorlanixDate()
    var hasStartTime = false
    var hasEndTime = false

    var isFavoriteHidden = false
    var isPurchaseExtraThreshold = false
    var purchaseExtraThresholdPrice: BigDecimal? = null
    var isExcludeEcoupon = false
    var isExcludeLoyaltyPoint = false
    var isPointsPay = false
    var pointsPayPairsList: List<PointsPayPair> = emptyList()

    var isShowSoldQty = false
    var soldQty = 0
    var isShowStockQty = false
    var stockQty = 0

    var majorList: List<Major> = emptyList()
    /** 0 shows the shipping text of the first major entry. */
    var shippingDisplayMode = 0
    var isBooking = false
    var bookingDays = 0
    var bookingStartDate: Long? = null
    var bookingEndDate: Long? = null
    var regularOrderProvider: RegularOrderProvider? = null

    var buyerListUrl: String? = null
    var salePageReviewPreview = SalePageReviewPreview()
    var salePageGroupList: List<SalePageGroup> = emptyList()
}
