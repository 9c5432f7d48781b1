package com.torlanix.data.model.shoppingcart.buyextra

import java.math.BigDecimal

/**
 * A buy-extra promotion of the shopping cart: its title, the amount to reach and the sale pages that help reach it.
 */
data class BuyExtraData(
    val title: String,
    val amountThreshold: BigDecimal,
    val salePageList: List<SalePage>
) {
    data class SalePage(val salePageId: Int, val title: String)
}
