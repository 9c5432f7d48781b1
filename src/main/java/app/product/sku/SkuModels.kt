/*
 * The SKU picker's state: the product (ProductInfo) with its SKUs (RouteResourceIds), their prices,
 * spec groups, images and points-pay options; the add-to-cart mode; and the chosen SKU.
 */
package app.product.sku

import java.math.BigDecimal

/**
 * Each add-to-cart mode is a bare constant that carries no data.
 */
enum class ProductDetailFragmentConfig { AddToCart, BuyNow, Checkout }

/**
 * Amounts are BigDecimal, so data-class equality also compares scale: a price of 1.0 does not
 * equal one of 1.00.
 */
data class SkuPrice(val price: BigDecimal, val suggestPrice: BigDecimal, val label: String?)

/**
 * Carries both a regular and a promotion SkuPrice, plus three separate quantity counts and a
 * visibility flag.
 */
data class RouteResourceIds(
    val skuId: Long,
    val name: String,
    val price: SkuPrice,
    val promotionPrice: SkuPrice,
    val limitQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean,
)

data class SpecProperty(val name: String, val propertyNameSet: String)

data class SpecGroup(val name: String, val properties: List<SpecProperty>)

data class SpecImage(val picUrl: String, val skuPropertyNameSet: String)

data class PointsPayItem(val pairsLabel: String, val pointsPayId: Int, val pairsPoints: Int, val pairsPrice: BigDecimal)

/**
 * A null pointsPayItem means no points-pay option is attached to the choice.
 */
data class SelectedSkuState(val sku: RouteResourceIds, val quantity: Int, val pointsPayItem: PointsPayItem?)

/**
 * Holds a real-time value and a min-max range, each for both the price and the suggested price.
 */
data class ProductInfo(
    val salePageId: Int,
    val shopCategoryId: Int,
    val title: String,
    val realTimePrice: BigDecimal,
    val realTimeSuggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val label: String?,
    val skuPropertySetList: List<RouteResourceIds>,
    val skuGroups: List<SpecGroup>,
    val imageList: List<SpecImage>,
    val pointsPayPairs: List<PointsPayItem>,
    val backInStockAlert: Boolean,
    val showStockQty: Boolean,
) {
    companion object {
        /**
         * Every id and amount is zero, the title is empty, the label is null, every list is empty
         * and both flags are false.
         */
        val EMPTY = ProductInfo(
            0, 0, "", BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
            BigDecimal.ZERO, null, emptyList(), emptyList(), emptyList(), emptyList(), false, false
        )
    }
}
