/*
 * Checks ProductPageViewModel against the stub server. It loads sale pages by numeric id or by a
 * code, reports an error code for a page that does not exist, and lists back-in-stock SKU ids
 * after a subscription. Results arrive on LiveData, so every check waits through the await helper,
 * which runs the Robolectric main looper between polls.
 */
package com.torlanix.product

import androidx.lifecycle.LiveData
import api.SalePageApi
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class ProductPageViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.ensureStarted()
    }

    /**
     * Polls up to 100 times, idling the main looper and then sleeping 50 ms, so it waits about
     * five seconds at most. On timeout it returns the current value instead of failing, and the
     * assertion that follows reports the mismatch.
     */
    private fun <T> LiveData<T>.await(until: (T?) -> Boolean = { it != null }): T? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            if (until(value)) return value
            Thread.sleep(50)
        }
        return value
    }

    @Test
    fun salePageLoadsByIdOrHiddenCodeAndMissingPageReportsItsCode() {
        val holder = ProductPageStateHolder()
        val viewModel = ProductPageViewModel(holder)
        viewModel.fetchSalePage(AppConfig.getShopId(), "5")
        assertEquals("Cotton tee", viewModel.salePageData.await()!!.title)
        viewModel.fetchSalePage(AppConfig.getShopId(), "HID8")
        // The page from "5" is still the current value here, so waiting for any non-null value
        // would return it at once; the wait has to be for salePageId 8.
        assertEquals(8, viewModel.salePageData.await { it?.salePageId == 8 }!!.salePageId)
        // The view model and the holder passed to it hold the very same sale page object.
        assertSame(viewModel.salePageData.value, holder.salePage)
        viewModel.fetchSalePage(AppConfig.getShopId(), "99")
        assertEquals("API0002", viewModel.errorEvent.await())
        // The failed fetch still sets the loading event back to false.
        assertEquals(false, viewModel.loadingEvent.value)
    }

    @Test
    fun backInStockIdsFollowTheSubscription() {
        runBlocking { SalePageApi.subscribeBackInStock(AppConfig.getShopId(), 6, 61) }
        val viewModel = ProductPageViewModel(ProductPageStateHolder())
        viewModel.fetchBackInStockSkuIds("member", "6")
        assertEquals(listOf("61"), viewModel.backInStockSkuIds.await())
    }
}
