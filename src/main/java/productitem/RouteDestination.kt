/*
 * The first screen's top row (image pager and product info): the first screen fills it under its own names, and
 * productpage.ProductInfoViewHolder shows it as the ProductInfo that it is.
 */
package productitem

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.PointsPayPair
import com.torlanix.data.model.salepagev2info.SalePageImage
import com.torlanix.product.data.SalePageReviewPreview
import productinfo.ProductInfo
import java.math.BigDecimal

/**
 * Most properties below have no storage of their own: each getter and setter reads or writes a
 * ProductInfo field, so a value set under the first screen's name is the same value the holder
 * reads through ProductInfo. The exceptions keep their own field: sellingStartDateTime,
 * firstScreenTailingYoutubeUrl, the two pickup dates, locationId, reviewPreview,
 * listingStartDateTime, enableIsComingSoon and the last three properties.
 */
class RouteDestination(val id: Int) : ProductInfo() {
    var tradesOrderListUrl: String?
        get() = buyerListUrl
        set(value) { buyerListUrl = value }
    var imageList: List<SalePageImage>
        get() = mainImageList
        set(value) { mainImageList = value }
    /**
     * Only the upper end is mapped. Setting suggestPrice to 500 sets maxSuggestPrice to 500 and
     * leaves minSuggestPrice as it was, which is ZERO unless it is set elsewhere.
     */
    var suggestPrice: BigDecimal
        get() = maxSuggestPrice
        set(value) { maxSuggestPrice = value }
    var displayExcludeECouponDiscount: Boolean
        get() = isExcludeEcoupon
        set(value) { isExcludeEcoupon = value }
    var showSoldQty: Boolean
        get() = isShowSoldQty
        /**
         * ProductInfo's isShowSoldQty already compiles to a setter named setShowSoldQty(boolean).
         * This property's default setter would have the same JVM signature and the class would not
         * compile, so its setter is named putShowSoldQty for Java callers.
         */
        @JvmName("putShowSoldQty") set(value) { isShowSoldQty = value }
    /** Shown as the on-sale date when showSellingStartDateTime is set. */
    var sellingStartDateTime: TorlanixDate? = null
        set(value) {
            // The raw value, which may be null, is kept here. startTime gets a fresh TorlanixDate
            // in its place, so startTime is never null. This setter does not touch hasStartTime;
            // showSellingStartDateTime sets it.
            field = value
            startTime = value ?: TorlanixDate()
        }
    var showSellingStartDateTime: Boolean
        get() = hasStartTime
        set(value) { hasStartTime = value }
    /**
     * The getter never yields null even though the type allows it. Setting null stores an empty
     * list, so reading back gives emptyList().
     */
    var tags: List<String>?
        get() = tagList
        set(value) { tagList = value.orEmpty() }
    var firstScreenLeadingYoutubeUrl: String?
        get() = youtubeUrl
        set(value) { youtubeUrl = value }
    /**
     * Unlike the leading URL, this one is not mirrored into a ProductInfo field.
     */
    var firstScreenTailingYoutubeUrl: String? = null
    var isPurchaseExtra: Boolean
        get() = isPurchaseExtraThreshold
        set(value) { isPurchaseExtraThreshold = value }
    var purchaseExtraAmountThreshold: BigDecimal?
        get() = purchaseExtraThresholdPrice
        set(value) { purchaseExtraThresholdPrice = value }
    /** A hidden sale page has no favourite box. */
    var hiddenSalePage: Boolean
        get() = isFavoriteHidden
        set(value) { isFavoriteHidden = value }
    var hasSku: Boolean
        get() = isMultiSku
        set(value) { isMultiSku = value }
    var showStockQty: Boolean
        get() = isShowStockQty
        /**
         * This uses the same rename as putShowSoldQty, because ProductInfo's isShowStockQty
         * already owns the JVM name setShowStockQty.
         */
        @JvmName("putShowStockQty") set(value) { isShowStockQty = value }
    var pointsPayProduct: Boolean
        get() = isPointsPay
        set(value) { isPointsPay = value }
    var pointsPayPairs: List<PointsPayPair>
        get() = pointsPayPairsList
        set(value) { pointsPayPairsList = value }
    var enableBookingPickupDate: Boolean
        get() = isBooking
        set(value) { isBooking = value }
    var prepareDays: Int
        get() = bookingDays
        set(value) { bookingDays = value }
    var availablePickupStartDateTime: TorlanixDate? = null
        set(value) {
            field = value
            // Only the epoch-millisecond Long reaches bookingStartDate. Setting null clears it
            // back to null, so the booking start and end pair is complete only after both pickup
            // setters have received dates.
            bookingStartDate = value?.timeLong
        }
    var availablePickupEndDateTime: TorlanixDate? = null
        set(value) {
            field = value
            bookingEndDate = value?.timeLong
        }
    /**
     * This value is kept only here; nothing in ProductInfo receives it.
     */
    var locationId = 0
    var skuPropertySetList: List<SKUPropertySet>
        get() = skuPropertySets
        set(value) { skuPropertySets = value }
    /** The first screen's review summary, shown as the holder's. */
    var reviewPreview: SalePageReviewPreview? = null
        set(value) {
            field = value
            // The incoming object is of product.data's SalePageReviewPreview type. It is copied
            // field by field into productinfo's class of the same name. Setting null empties this
            // backing field but leaves salePageReviewPreview at its last value.
            if (value != null) {
                salePageReviewPreview = productinfo.SalePageReviewPreview(value.isEnabled, value.reviewCount, value.averageRating)
            }
        }
    var displayTagGroups: List<DisplayTagGroup>?
        get() = displayTagList
        set(value) { displayTagList = value }
    var listingStartDateTime: TorlanixDate? = null
    var enableIsComingSoon = false
    /**
     * The getter reads only the first group. The setter replaces the whole list with one element,
     * or with an empty list for null. For example, a list of three groups becomes a list holding
     * just the assigned group.
     */
    var salePageGroup: SalePageGroup?
        get() = salePageGroupList.firstOrNull()
        set(value) { salePageGroupList = listOfNotNull(value) }
    /**
     * The last three properties, like listingStartDateTime and enableIsComingSoon, exist only on
     * this class.
     */
    var firstScreenTexts: List<String> = emptyList()
    var showPagerExtra = false
    var pagerExtraItems: List<String> = emptyList()
}
