/*
 * The sale-page response of the recommendation call: a list of sale pages as the server sends them.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPrice
import com.torlanix.data.model.salepagegroup.SalePageGroupMWeb
import java.math.BigDecimal

/**
 * data is null when the answer carries no list. Each entry is one sale page.
 */
data class CmsSalePage(val data: List<Data>?) {
    /**
     * Only salePageId is non-null. displayTags feed DisplayTagUtils.getProductBadgeImageUrl.
     * promotionPriceList holds the server form, which toSkuPricePromotion or PricePromotion.from
     * turn into prices. Those fill null fields with price 0, start 0 and end Long.MAX_VALUE, so
     * such a promotion never ends.
     */
    data class Data(
        val salePageId: Int,
        val salePageCode: String?,
        val title: String?,
        val isDynamicPic: Boolean?,
        val dynamicPicUrl: String?,
        val picUrl: String?,
        val picList: List<String>?,
        val isSoldOut: Boolean?,
        val sellingStartDateTime: TorlanixDate?,
        val isComingSoon: Boolean?,
        val suggestPrice: BigDecimal?,
        val price: BigDecimal?,
        val priceDisplayType: PriceDisplayType?,
        val pairsPrice: BigDecimal?,
        val pairsPoints: Int?,
        val sellingQty: Int?,
        val statusDef: String?,
        val soldOutActionType: String?,
        val displayTags: List<DisplayTagGroup>?,
        val promotionPriceList: List<PromotionPrice>?,
        val isRestricted: Boolean?,
        val salePageGroup: SalePageGroupMWeb?,
        val listingStartDateTime: TorlanixDate?,
        val isShowSellingStartDateTime: Boolean?,
        val enableIsComingSoon: Boolean?,
    )
}
