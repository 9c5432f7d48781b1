/*
 * One promotion that the cart's sale pages take part in, with its condition and discount types.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

data class PromotionList(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("IsPromotionEngine") val isPromotionEngine: Boolean = false,
    @SerializedName("PromotionEngineType") val promotionEngineType: String? = null,
    @SerializedName("PromotionConditionTypeDef") val promotionConditionTypeDef: String? = null,
    @SerializedName("PromotionConditionDiscountTypeDef") val promotionConditionDiscountTypeDef: String? = null,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate? = null
)
