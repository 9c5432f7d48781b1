/*
 * Runs SearchRepository against the stub server and checks the search and recommendation replies:
 * the request id, the partner name and the ids in the reply's data array. setUp sets the shared
 * SearchSession query to "t" before each test; the last test shows that an empty query stops
 * recommendations.
 */
package app.search

import com.useinsider.insider.u_2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SearchSession
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {
    /**
     * Built lazily, so it is only created inside a test, after setUp has started the stub server.
     */
    private val repository by lazy { SearchRepository(RuntimeEnvironment.getApplication(), "5") }

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        SearchSession.Query.update("t")
    }

    /**
     * Collects the "id" string of each object in the response's data array, in order.
     */
    private fun ids(result: model.RequestResult) =
        result.response.getJSONArray("data").let { data -> (0 until data.length()).map { data.getJSONObject(it).getString("id") } }

    @Test
    fun searchQueryResumesWithTheRecommenderReply() {
        // withTimeout fails the test instead of hanging if the suspended search never resumes with
        // a reply.
        val result = runBlocking { withTimeout(10_000) { repository.searchResults(5) } }
        assertEquals(5, result.requestId)
        assertEquals("search", result.partnerName)
        assertEquals(listOf("6", "7"), ids(result))
    }

    @Test
    fun smartRecommendationsForAProductUseTheRecommendationPartner() {
        val result = runBlocking { withTimeout(10_000) { repository.recommendations(2, u_2("5", "Cotton tee")) } }
        assertEquals("search_recommendation", result.partnerName)
        assertEquals(listOf("6", "9"), ids(result))
    }

    @Test
    fun smartRecommendationsSendNothingWithoutAValidProductOrQuery() {
        // A null from withTimeoutOrNull means no reply arrived within 1.5 s. A null product name,
        // and then an empty session query, each leave the call unanswered.
        assertNull(runBlocking { withTimeoutOrNull(1_500) { repository.recommendations(3, u_2("5", null)) } })
        SearchSession.Query.update("")
        assertNull(runBlocking { withTimeoutOrNull(1_500) { repository.recommendations(4, u_2("5", "Cotton tee")) } })
    }
}
