/*
 * Answers of the promotion engine endpoints: whether the user's member card may take a promotion (API0001 with
 * the card's id), and a promotion's detail.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

data class PromotionUserScopesResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: UserScopesData? = null
) {
    data class UserScopesData(@SerializedName("MemberCardId") val memberCardId: Long? = null)
}

data class PromotionEngineDetailResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: PromotionEngineDetailData? = null
)
