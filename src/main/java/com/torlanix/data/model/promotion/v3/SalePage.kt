/*
 * Holds one sale-page entry of a v3 promotion as an immutable Gson-mapped record. Capitalized
 * properties match their JSON keys by name, while camel-case ones take their key from
 * @SerializedName.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPrice
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/**
 * Prices are BigDecimal, so decimal amounts stay exact. The nullable fields may be null, and the
 * last three fields have Kotlin defaults that apply when a caller omits them. Equality and copy
 * cover every field.
 */
data class SalePage (
    val IsAppOnly: Boolean,
    val IsSoldOut: Boolean,
    val Price: BigDecimal,
    val Rank: Int,
    val SalePageId: Int,
    val SalePageImageUrl: String,
    val SuggestPrice: BigDecimal,
    val Title: String,
    val SellingQty: Int,
    val SoldOutActionType: String,
    val PriceDisplayType: PriceDisplayType?,
    val PairsPoints: Int?,
    val PairsPrice: BigDecimal?,
    val DisplayTags: List<DisplayTagGroup>?,
    @SerializedName("PromotionPriceList")
    val promotionPriceList: List<PromotionPrice>?,
    val IsRestricted: Boolean,
    val IsComingSoon: Boolean,
    @SerializedName("SellingStartDateTime")
    val sellingStartDateTime: TorlanixDate,
    @SerializedName("ListingStartDateTime")
    val listingStartDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("IsShowSellingStartDateTime")
    val isShowSellingStartDateTime: Boolean = false,
    @SerializedName("EnableIsComingSoon")
    val enableIsComingSoon: Boolean = false
)
