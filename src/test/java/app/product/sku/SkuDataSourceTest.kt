/*
 * Feeds hand-written sale page JSON, parsed by Gson into SalePageWrapper, to
 * SkuDataSource.loadSalePage. It then checks the derived productInfo: per-SKU promotion prices,
 * the price range, SKU groups, points-pay labels and the add-to-cart mode chosen from the cart
 * mode passed in. No server is involved, so every expected value follows from the JSON written
 * here.
 */
package app.product.sku

import cart.CheckoutModeA
import cart.DefaultAddShoppingCartMode
import com.google.gson.Gson
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SkuDataSourceTest {
    /**
     * The test reads the clock once so promotion end times can be set relative to the run:
     * promotion 1 ends an hour later and promotion 2 ended one millisecond earlier.
     */
    private val now = System.currentTimeMillis()
    private val page = Gson().fromJson(
        """{"salePageId":5,"title":"Tee","price":100,"suggestPrice":120,"hasSku":true,"isPointsPayProduct":true,
           "soldOutActionType":"BackInStockAlert",
           "skuPropertySetList":[
             {"SaleProductSKUId":51,"PropertyNameSet":"Red","Price":100,"SuggestPrice":120,"SellingQty":3,"OnceQty":2,"StockQty":3,"IsShow":true},
             {"SaleProductSKUId":52,"PropertyNameSet":"Blue","Price":110,"SuggestPrice":130,"SellingQty":0,"OnceQty":2,"StockQty":0,"IsShow":true}],
           "majorList":[{"SKUList":[{"Title":"Colour","PropertyList":[{"Name":"Red","PropertyNameSet":"Red"}]}]}],
           "pointsPayPairs":[{"pointsPayId":9,"pairsPoints":50,"pairsPrice":20}],
           "promotionPriceList":[
             {"promotionId":1,"price":80,"label":"Sale","startTime":0,"endTime":${now + 3_600_000},"skuIds":[51]},
             {"promotionId":2,"price":10,"label":"Over","startTime":0,"endTime":${now - 1}}]}""",
        SalePageWrapper::class.java
    )

    @Test
    fun loadSalePageAppliesRunningPromotionsPerSku() {
        val source = SkuDataSource(RuntimeEnvironment.getApplication())
        source.loadSalePage(page, DefaultAddShoppingCartMode(), emptyList())
        val info = source.productInfo
        // Promotion 1 (price 80, still running, skuIds [51]) applies only to Red. Blue keeps its
        // own price of 110, and the expired promotion 2 with price 10 is not applied to either
        // SKU.
        assertEquals(listOf(BigDecimal(80), BigDecimal(110)), info.skuPropertySetList.map { it.promotionPrice.price })
        assertEquals("Sale", info.label)
        // minPrice 80 comes from the promoted Red SKU, below the page price of 100.
        // maxSuggestPrice 130 is the larger of the SKU suggest prices 120 and 130, not the page's
        // 120.
        assertEquals(BigDecimal(80), info.minPrice)
        assertEquals(BigDecimal(130), info.maxSuggestPrice)
        assertEquals("Colour", info.skuGroups.single().name)
        // The pair with 50 points and price 20 is rendered as the single label "50 points + $20".
        assertEquals("50 points + $20", info.pointsPayPairs.single().pairsLabel)
        assertTrue(info.backInStockAlert)
        assertTrue(source.isPointsPayProduct)
        // DefaultAddShoppingCartMode gives AddToCart; the second test shows CheckoutModeA giving
        // BuyNow.
        assertEquals(ProductDetailFragmentConfig.AddToCart, source.addToCartModeType)
    }

    @Test
    fun pageWithoutSkusTakesItsOwnPriceRangeAndCheckoutModeDropsPointsPay() {
        // This page has no skuPropertySetList, only its own min and max price fields.
        val plain = Gson().fromJson(
            """{"salePageId":6,"minPrice":10,"maxPrice":20,"minSuggestPrice":15,"maxSuggestPrice":25,"suggestPrice":15,"isPointsPayProduct":true}""",
            SalePageWrapper::class.java
        )
        val source = SkuDataSource(RuntimeEnvironment.getApplication())
        source.loadSalePage(plain, CheckoutModeA(), emptyList())
        // With no SKUs, the page's own maxSuggestPrice 25 and minPrice 10 are taken as they are.
        assertEquals(BigDecimal(25), source.productInfo.maxSuggestPrice)
        assertEquals(BigDecimal(10), source.productInfo.minPrice)
        // Under CheckoutModeA, the page's isPointsPayProduct true is reported as false, while
        // isPointsPayCheckout becomes true.
        assertFalse(source.isPointsPayProduct)
        assertTrue(source.isPointsPayCheckout)
        assertEquals(ProductDetailFragmentConfig.BuyNow, source.addToCartModeType)
    }
}
