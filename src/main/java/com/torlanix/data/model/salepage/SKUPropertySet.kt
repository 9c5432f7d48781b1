/*
 * One SKU of a sale page as the server sends it (field names as on the wire).
 */
package com.torlanix.data.model.salepage

import java.math.BigDecimal

data class SKUPropertySet(
    val SaleProductSKUId: Long,
    val PropertyNameSet: String?,
    val Price: BigDecimal?,
    val SuggestPrice: BigDecimal?,
    val SellingQty: Int,
    val OnceQty: Int,
    val StockQty: Int,
    val IsShow: Boolean,
    /** How many pieces one box holds (partial pickup). */
    val CartonQty: Int = 0,
)
