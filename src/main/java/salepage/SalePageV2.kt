/*
 * A sale page of the v2 list API, as the server sends it.
 */
package salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PromotionPrice
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/**
 * Each of its 22 properties is nullable, so every reader must handle null. statusDef stays a plain
 * String rather than SalePageSoldOutDef, and prices are BigDecimal, which keeps decimal amounts
 * exact. As a data class, equality, hashCode and copy cover all 22 properties.
 */
data class SalePageV2(
    val salePageId: Int?,
    val salePageCode: String?,
    val title: String?,
    val multiplePicUrls: List<String>?,
    val useFirstPic: Boolean?,
    val firstPicUrl: String?,
    val fallbackPicUrl: String?,
    val soldOutCount: Int?,
    val sellingStartMillis: Long?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val statusDef: String?,
    val soldOutActionType: String?,
    val promotionList: List<PromotionPrice>?,
    val isRestricted: Boolean?,
    val listingStartMillis: Long?,
    val isShowSellingStartDateTime: Boolean?,
    val enableIsComingSoon: Boolean?,
)
