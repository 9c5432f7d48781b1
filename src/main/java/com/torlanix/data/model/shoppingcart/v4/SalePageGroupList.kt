/*
 * One group of the cart's sale pages (normal or gift-coupon zone) with its sale pages.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

data class SalePageGroupList(
    @SerializedName("GroupType") val groupType: String? = null,
    @SerializedName("SalePageList") val salePageList: MutableList<SalePageList> = mutableListOf()
)
