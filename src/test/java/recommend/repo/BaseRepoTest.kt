/*
 * Runs BaseRepo against the stub server, which is started before each test. Of five requested
 * sale-page ids, only 7 and 5 are expected to remain, in request order, with the title and the
 * tracking source carried into the wrapper.
 */
package recommend.repo

import kotlinx.coroutines.runBlocking
import model.RecommendProductRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class BaseRepoTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.ensureStarted()
    }

    @Test
    fun recommendationsKeepRequestOrderAndDropSoldOutHiddenAndMissingPages() = runBlocking {
        val wrapper = BaseRepo(context).genRecommendProductWrapper(
            RecommendProductRequest("For you", listOf("7", "6", "99", "8", "5")), "product", "sale_page", false, null
        )
        assertEquals("For you", wrapper.title)
        assertEquals(listOf(7, 5), wrapper.list.map { it.salePageId })
        assertEquals("https://img.example/5.png", wrapper.list[1].singlePicUrl)
        assertEquals("sale_page", wrapper.trackingInfo!!.recommendSource)
        // Asking getSalePageList for 7 and 5 with 1 as the last argument returns only 7.
        assertEquals(listOf(7), BaseRepo(context).getSalePageList(listOf("7", "5"), false, 1).map { it.salePageId })
    }
}
