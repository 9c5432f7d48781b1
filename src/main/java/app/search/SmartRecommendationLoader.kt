/*
 * Sends a request through recommender.c with the current search query and the repository's search
 * product id. A ProductsCallback relays the response to requestFinished, tagged with the products
 * partner name.
 */
package app.search

import com.useinsider.insider.b_2

import org.json.JSONObject

import session.SearchSession

internal class SmartRecommendationLoader(
    private val recommender: b_2,
    private val requestId: Int,
    private val repository: SearchRepository
) : (
    (JSONObject, Int, String) -> Unit
) -> Unit {
    override fun invoke(requestFinished: (JSONObject, Int, String) -> Unit) {
        val repository = this.repository
        // Both values are read on every invoke, not at construction.
        val searchQuery = SearchSession.Query.current()
        val searchProductId = repository.searchProductId()
        val requestId = this.requestId
        val callback = ProductsCallback(
            callback = requestFinished,
            requestId = requestId,
            repository = repository
        )
        recommender.c(
            requestId,
            searchQuery,
            searchProductId,
            callback
        )
    }
}
