/*
 * An add-on product offered on a product page.
 */
package com.torlanix.product.data

import com.torlanix.base.config.SoldOutActionType
import java.math.BigDecimal

data class AddOnsProduct(
    val salePageId: Int,
    val title: String,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val hasSuggestPrice: Boolean,
    val isSoldOut: Boolean,
    val soldOutActionType: SoldOutActionType,
)
