/*
 * Turns a sale page response into the product and SKU state that the SKU picker reads, and holds
 * that state between calls. loadSalePage is the main entry point. It works out per-SKU base and
 * promotion prices, spec groups, images and points-pay options. It then stores the result in
 * productInfo along with the cart-mode flags. ProductSkuRepo reads these public fields and
 * overwrites some of them later: specChartHtml, memberCollectionIds and the per-SKU quantities in
 * productInfo. Code that reads them before loadSalePage runs sees the empty defaults.
 */
package app.product.sku

import android.content.Context

import app.R
import app.productcard.ProductCardConfig

import cart.AddShoppingCartMode
import cart.CheckoutModeA
import cart.CheckoutModeB
import cart.DefaultAddShoppingCartMode

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData

import java.math.BigDecimal

import pointspay.PointsPayFormatter

class SkuDataSource(val context: Context) {
    var productInfo: ProductInfo = ProductInfo.EMPTY
    var addToCartMode: AddShoppingCartMode = DefaultAddShoppingCartMode()
    /**
     * Filled by ProductSkuRepo.updateBackInStockList. loadSalePage takes a parameter with the same
     * name and uses that one, so it never writes this field.
     */
    var memberCollectionIds: List<String> = emptyList()
    var promotionCalculations: MutableList<PromotionEngineCalculateSalePage> = mutableListOf()
    /**
     * Stays empty until ProductSkuRepo.getSpecChartHTMLContent gets content back. It keeps its old
     * value when that call returns early.
     */
    var specChartHtml = ""
    var specChartData: SpecChartData? = null
    /**
     * Nothing in loadSalePage sets or clears this, so a selection survives reloading the sale
     * page.
     */
    var selectedSkuState: SelectedSkuState? = null
    var hasSku: Boolean = false
    var isPointsPayProduct: Boolean = false
    var isPointsPayCheckout: Boolean = false

    /**
     * Falls back to AddToCart when the current mode's getMode() returns null.
     */
    val addToCartModeType: ProductDetailFragmentConfig
        get() = addToCartMode.getMode() ?: ProductDetailFragmentConfig.AddToCart

    fun loadSalePage(salePageWrapper: SalePageWrapper, addShoppingCartMode: AddShoppingCartMode, memberCollectionIds: List<String>) {
        val promotionPriceMapper = PricePromotionMapper()
        // With no SKU property sets, the price range comes straight from the sale page and the
        // promotion list is empty. That is fine because the mapIndexed below then runs zero times.
        val skuPriceInfo = if (salePageWrapper.getSKUPropertySetList().isEmpty()) {
            SkuPromotionPriceInfo(
                promotionSkuPriceList = emptyList(),
                minPrice = salePageWrapper.minPrice,
                maxPrice = salePageWrapper.maxPrice,
                minSuggestPrice = salePageWrapper.minSuggestPrice,
                maxSuggestPrice = salePageWrapper.maxSuggestPrice,
                label = null
            )
        } else {
            // Each SKU's id, price and suggested price are wrapped so the mapper can apply
            // promotions to each SKU.
            val priceInfo = salePageWrapper.getSKUPropertySetList().map {
                SkuProperty(
                    skuId = it.SaleProductSKUId,
                    price = it.Price,
                    suggestPrice = it.SuggestPrice
                )
            }.let { SkuPriceInfo(it) }
            // The current time is passed so the mapper can judge promotions against "now". Only
            // promotions valid at load time are reflected, until loadSalePage runs again.
            promotionPriceMapper.mapSkuPromotionPrice(
                skuPriceInfo = priceInfo,
                memberCollectionIdList = memberCollectionIds,
                promotionPriceList = salePageWrapper.getPromotionPriceList().orEmpty().map { it.toSkuPricePromotion() },
                currentTime = System.currentTimeMillis(),
                showPrice2 = ProductCardConfig(context).isSuggestPriceShowPrice,
            )
        }

        // Every field of productInfo is replaced in one assignment, so anything set earlier, such
        // as quantities refreshed by updateSellingQty, is lost on reload.
        productInfo = ProductInfo(
            salePageId = salePageWrapper.getSalePageId(),
            shopCategoryId = salePageWrapper.getShopCategoryId(),
            title = salePageWrapper.getTitle(),
            realTimePrice = salePageWrapper.getPrice(),
            realTimeSuggestPrice = salePageWrapper.getSuggestPrice(),
            minPrice = skuPriceInfo.minPrice,
            maxPrice = skuPriceInfo.maxPrice,
            minSuggestPrice = skuPriceInfo.minSuggestPrice,
            maxSuggestPrice = skuPriceInfo.maxSuggestPrice,
            label = skuPriceInfo.label,
            skuPropertySetList =
            salePageWrapper.getSKUPropertySetList().mapIndexed { index, sku ->
                val p = skuPriceInfo.promotionSkuPriceList[index]
                // The promotion entry is looked up by position. This needs the mapper to return
                // one entry per SKU in the same order, or the index lookup above throws. A null
                // base price or suggested price becomes zero.
                RouteResourceIds(
                    skuId = sku.SaleProductSKUId,
                    name = sku.PropertyNameSet.orEmpty(),
                    price = SkuPrice(
                        price = sku.Price ?: BigDecimal.ZERO,
                        suggestPrice = sku.SuggestPrice ?: BigDecimal.ZERO,
                        label = null,
                    ),
                    promotionPrice = SkuPrice(
                        price = p.price,
                        suggestPrice = p.suggestPrice,
                        label = p.label,
                    ),
                    limitQty = sku.SellingQty,
                    onceQty = sku.OnceQty,
                    stockQty = sku.StockQty,
                    isShow = sku.IsShow
                )
            },
            skuGroups = salePageWrapper.majorList.firstOrNull()?.SKUList.orEmpty().map {
                // Only the first entry of majorList supplies spec groups. An empty majorList gives
                // no groups.
                SpecGroup(
                    name = it.Title.orEmpty(),
                    properties = it.PropertyList.orEmpty().map { property ->
                        SpecProperty(
                            name = property.Name,
                            propertyNameSet = property.PropertyNameSet
                        )
                    }
                )
            },
            imageList = salePageWrapper.getImageList().map { image ->
                SpecImage(
                    picUrl = image.PicUrl.orEmpty(),
                    skuPropertyNameSet = image.SKUPropertyNameSet.orEmpty()
                )
            },
            pointsPayPairs = salePageWrapper.getPointsPayPairs().map {
                // The label is built from the raw pair price. pairsPrice falls back to zero when
                // that price is null.
                PointsPayItem(
                    pairsLabel = PointsPayFormatter.format(it.getPairsPoints(), context.getString(R.string.points), it.getPairsPrice()),
                    pointsPayId = it.getPointsPayId(),
                    pairsPoints = it.getPairsPoints(),
                    pairsPrice = it.getPairsPrice() ?: BigDecimal.ZERO
                )
            },
            backInStockAlert = SoldOutActionType.from(salePageWrapper.getSoldOutActionType()) == SoldOutActionType.BACK_IN_STOCK_ALERT,
            showStockQty = salePageWrapper.isShowStockQty()
        )

        // These fields are assigned after productInfo, so a reader sees the new product before the
        // new cart mode.
        this.addToCartMode = addShoppingCartMode
        this.hasSku = salePageWrapper.hasSKU()
        // Points pay is not offered in the CheckoutModeA and CheckoutModeB cart modes
        this.isPointsPayProduct = salePageWrapper.isPointsPayProduct() && addShoppingCartMode !is CheckoutModeA && addShoppingCartMode !is CheckoutModeB
        // Unlike isPointsPayProduct, this flag ignores the cart mode. It stays true for points-pay
        // products even in CheckoutModeA and CheckoutModeB.
        this.isPointsPayCheckout = salePageWrapper.isPointsPayProduct()
    }

}
