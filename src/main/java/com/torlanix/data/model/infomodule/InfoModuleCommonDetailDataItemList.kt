/*
 * One product of an info module's detail list, as the server sends it.
 */
package com.torlanix.data.model.infomodule

import com.torlanix.data.model.promotionprice.PromotionPrice
import java.math.BigDecimal

data class InfoModuleDisplayTag(val group: String?, val tags: List<String>?)

data class InfoModuleCommonDetailDataItemList(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val picList: List<String> = emptyList(),
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val displayTags: List<InfoModuleDisplayTag> = emptyList(),
    val promotionPriceList: List<PromotionPrice> = emptyList(),
)
