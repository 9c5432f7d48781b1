/*
 * One sale page line of the cart: the page and SKU, quantity, price, the e-coupon that it may take and whether it is
 * sold out.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SalePageList(
    @SerializedName("SalePageId") val salePageId: Int = 0,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Qty") val qty: Int = 0,
    @SerializedName("Price") val price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ECouponDiscount") val eCouponDiscount: BigDecimal? = null,
    @SerializedName("PromotionDiscount") val promotionDiscount: BigDecimal? = null,
    @SerializedName("IsSoldOut") val isSoldOut: Boolean = false
)
