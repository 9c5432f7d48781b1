/*
 * Runs ProductSkuRepo against sale pages served by the stub server. It checks that add-to-cart
 * requests return the expected return codes, and that the spec-chart, stock and back-in-stock
 * refreshes write their results into the SkuDataSource the repo was built on. Each test loads a
 * page through load first, so the repo and the assertions read the same source object.
 */
package app.product.sku

import api.SalePageApi
import cart.DefaultAddShoppingCartMode
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class ProductSkuRepoTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.ensureStarted()
    }

    /**
     * Fetches the sale page for id through SalePageApi inside runBlocking and hands it to a new
     * SkuDataSource with the default cart mode and an empty list; the !! fails the test at once if
     * the stub server returns no page.
     */
    private fun load(id: String) = SkuDataSource(context).apply {
        loadSalePage(runBlocking { SalePageApi.getSalePageV2Info(AppConfig.getShopId(), id)!! }, DefaultAddShoppingCartMode(), emptyList())
    }

    @Test
    fun addToCartChecksQuantityAndSaleStart() = runBlocking {
        val source = load("5")
        val repo = ProductSkuRepo(source)
        val red = source.productInfo.skuPropertySetList.first()
        // Only the quantity differs between these two calls on the first SKU: two units expect
        // API0001, nine expect API0004.
        assertEquals("API0001", repo.addItemToShoppingCart(2, red, null, InsertItemOption.Add)!!.ReturnCode)
        assertEquals("API0004", repo.addItemToShoppingCart(9, red, null, InsertItemOption.Add)!!.ReturnCode)
        val notStarted = load("7")
        val coat = notStarted.productInfo.skuPropertySetList.first()
        val pointsPay = notStarted.productInfo.pointsPayPairs.first()
        // Page 7 is the not-started page. Adding one coat with its first points-pay pair expects
        // API0003.
        assertEquals("API0003", ProductSkuRepo(notStarted).addItemToShoppingCart(1, coat, pointsPay, InsertItemOption.Add)!!.ReturnCode)
    }

    @Test
    fun specChartQuantitiesAndBackInStockComeFromTheServer() = runBlocking {
        val source = load("5")
        val repo = ProductSkuRepo(source)
        // The call's result is not read; the chart HTML is checked on the source's specChartHtml,
        // both with a name and with a null name.
        repo.getSpecChartHTMLContent(SpecChartData(3, "tee", null))
        assertTrue(source.specChartHtml.startsWith("<table>"))
        repo.getSpecChartHTMLContent(SpecChartData(3, null, null))
        assertTrue(source.specChartHtml.startsWith("<table>"))
        repo.updateSellingQty()
        // After the refresh, the SKUs' stockQty values are the server's 5 and 2, in list order.
        assertEquals(listOf(5, 2), source.productInfo.skuPropertySetList.map { it.stockQty })

        val soldOut = load("6")
        assertTrue(soldOut.productInfo.backInStockAlert)
        // Registers a back-in-stock subscription for page 6 with 61 on the stub server before the
        // refresh, so the refreshed memberCollectionIds holds the string "61".
        SalePageApi.subscribeBackInStock(AppConfig.getShopId(), 6, 61)
        ProductSkuRepo(soldOut).updateBackInStockList()
        assertEquals(listOf("61"), soldOut.memberCollectionIds)
    }
}
