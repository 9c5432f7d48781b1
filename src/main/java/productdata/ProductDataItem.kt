/*
 * One product of a product-data list (search and category results), already in card types.
 */
package productdata

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import datetime.ProductDateTime
import java.math.BigDecimal

/**
 * As a data class, equality and copy cover all 23 properties; BigDecimal equality counts scale, so
 * two items whose price is 10.0 and 10.00 are unequal. title, picture fields, useFirstPic,
 * soldOutActionType, sellingQty and salePageGroup may be null, while prices, tags, promotions and
 * both date-times are non-null.
 */
data class ProductDataItem(
    val salePageId: Int,
    val title: String?,
    val multiplePicUrls: List<String>?,
    val useFirstPic: Boolean?,
    val firstPicUrl: String?,
    val fallbackPicUrl: String?,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: ProductDateTime,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val salePageGroup: SalePageGroup?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
    val listingStartDateTime: ProductDateTime,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
)
