package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

/** A page of the shop's (or the member's CRM) promotion discounts. */
data class PromotionDiscount(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: PromotionDiscountData? = null,
    @SerializedName("Message") val message: String = "",
)

data class PromotionDiscountData(
    @SerializedName("PromotionList") val promotionList: List<PromotionDiscountItem>? = null,
    @SerializedName("TotalCount") val totalCount: Int = 0,
)

/**
 * The promotions of the answer. With filterByMemberCollection, only those open to every member or to one of
 * the given member collections stay.
 */
fun PromotionDiscount.extractPromotionList(
    filterByMemberCollection: Boolean,
    memberCollectionIds: List<String>,
): List<PromotionDiscountItem> {
    val items = data?.promotionList.orEmpty()
    if (!filterByMemberCollection) return items
    return items.filter { item ->
        item.memberCollectionIds.isNullOrEmpty() || item.memberCollectionIds.any { it in memberCollectionIds }
    }
}
