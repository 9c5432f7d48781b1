/*
 * Seeds the browse record with sale pages 5 and 7 and runs SalePageHistoryFetchCoroutine twice in
 * one blocking scope: with no query it publishes both pages, newest first, and with "TEE" it keeps
 * page 5 in the view model and the repository, and clears the loading flag.
 */
package norvabex

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preference.SalePagePreferences
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class SalePageHistoryTest {
    @Test
    fun historyListsVisitedPagesNewestFirstMatchingTheQuery() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        StubServer.ensureStarted()
        SalePagePreferences(context).sharedPreferences.edit().putString("com.torlanix.browse.record", "5,7").commit()
        val viewModel = SalePageHistoryViewModel(PromotionDiscountRepository(context))
        // Set true first so the last assert shows the fetch switched loading off.
        viewModel.loading.value = true
        SalePageHistoryFetchCoroutine(this, false, viewModel, "").fetch()
        assertEquals(listOf(7, 5), viewModel.publicHistoryData.value!!.map { it.salePageId })
        SalePageHistoryFetchCoroutine(this, false, viewModel, "TEE").fetch()
        assertEquals(listOf(5), viewModel.historyData.value!!.map { it.salePageId })
        assertEquals(listOf(5), viewModel.repo.history.map { it.salePageId })
        assertFalse(viewModel.loading.value!!)
    }
}
