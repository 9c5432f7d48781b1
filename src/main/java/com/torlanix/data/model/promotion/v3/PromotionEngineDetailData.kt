/*
 * The promotion engine's detail of one promotion, as the detail endpoint returns it in its data.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromotionEngineDetailData(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("PromotionEngineType") val promotionEngineType: String? = null
) : Serializable
