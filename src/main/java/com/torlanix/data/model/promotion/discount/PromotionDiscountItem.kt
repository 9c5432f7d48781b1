/*
 * One promotion of the promotion list (field names as on the wire).
 */
package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Every field has a default, so a missing key leaves the id at 0, the flags false and both dates
 * at time 0. When memberCollectionIds is null or empty, extractPromotionList keeps this promotion
 * for every member. The start and end times are the inputs PromotionDiscountUtils compares with
 * now.
 */
data class PromotionDiscountItem(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("TopBlockText") val topBlockText: String? = null,
    @SerializedName("IsStoreOnlyPromotion") val isStoreOnlyPromotion: Boolean = false,
    @SerializedName("IsPromotionEngine") val isPromotionEngine: Boolean = false,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("ExtraDateTimeText") val extraDateTimeText: String? = null,
    @SerializedName("PromotionTopLabel") val promotionTopLabel: String? = null,
    @SerializedName("PromotionLabelList") val promotionLabelList: List<String>? = null,
    @SerializedName("SalePageList") val salePageList: List<PromotionSalePage>? = null,
    @SerializedName("MemberCollectionIds") val memberCollectionIds: List<String>? = null,
)

/**
 * A sale page taking part in the promotion, given by its id and the URL of its image.
 */
data class PromotionSalePage(
    @SerializedName("SalePageId") val salePageId: Int = 0,
    @SerializedName("SalePageImageUrl") val salePageImageUrl: String = "",
)
