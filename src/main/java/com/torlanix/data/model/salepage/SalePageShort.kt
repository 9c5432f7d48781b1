/*
 * A short sale page as the server sends it (field names as on the wire).
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPrice
import java.math.BigDecimal

data class SalePageShort(
    val SalePageId: Int,
    val Title: String?,
    val PicList: List<String>?,
    val PicUrl: String?,
    val IsSoldOut: Boolean,
    val SellingStartDateTime: TorlanixDate?,
    val SuggestPrice: BigDecimal?,
    val Price: BigDecimal?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Int,
    val SoldOutActionType: String?,
    val displayTags: List<DisplayTagGroup>?,
    val promotionPriceList: List<PromotionPrice>?,
    val isRestricted: Boolean,
    val listingStartDateTime: TorlanixDate?,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
)
