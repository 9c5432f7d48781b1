/*
 * Sends one request through recommender.c with the session's current query and the repository's
 * search product id. A SearchQueryCallback relays the response to requestFinished under the
 * fa_search partner name.
 */
package app.search

import com.useinsider.insider.b_2

import org.json.JSONObject

import session.SearchSession

internal class SearchQueryLoader(
    private val recommender: b_2,
    private val requestId: Int,
    private val repository: SearchRepository
) : (
    (JSONObject, Int, String) -> Unit
) -> Unit {
    /**
     * The query and the product id are read at each invoke.
     */
    override fun invoke(requestFinished: (JSONObject, Int, String) -> Unit) =
        recommender.c(
            /* requestId = */ requestId,
            /* searchPageName = */ SearchSession.Query.current(),
            /* searchProductId = */ repository.searchProductId(),
            /* callback = */ SearchQueryCallback(
                callback = requestFinished,
                requestId = requestId,
                repository = repository
            )
        )
}
