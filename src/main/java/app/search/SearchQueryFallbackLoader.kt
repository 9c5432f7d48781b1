/*
 * Sends the same request as SearchQueryLoader: recommender.c gets the request id, the current
 * session query and the repository's search product id. The reply goes through a
 * SearchQueryFallbackCallback into requestFinished.
 */
package app.search

import com.useinsider.insider.b_2

import org.json.JSONObject

import session.SearchSession

internal class SearchQueryFallbackLoader(
    private val recommender: b_2,
    private val requestId: Int,
    private val repository: SearchRepository
) : (
    (JSONObject, Int, String) -> Unit
) -> Unit {
    /**
     * These inputs are read at each invoke.
     */
    override fun invoke(requestFinished: (JSONObject, Int, String) -> Unit) =
        recommender.c(
            /* requestId = */ requestId,
            /* searchPageName = */ SearchSession.Query.current(),
            /* searchProductId = */ repository.searchProductId(),
            /* callback = */ SearchQueryFallbackCallback(
                callback = requestFinished,
                requestId = requestId,
                repository = repository
            )
        )
}
