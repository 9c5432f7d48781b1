/*
 * Starts a smart recommendation request for the current search query and wraps requestFinished in
 * a RecommendationCallback that receives the response. Any Exception thrown while checking or
 * sending is passed to smartRecommender.a.g and does not escape invoke.
 */
package app.search

import com.useinsider.insider.b_2
import com.useinsider.insider.t0_2
import com.useinsider.insider.u0_2
import com.useinsider.insider.u_2

import org.json.JSONObject

import session.SearchSession

internal class SmartRecommendationHandler(
    private val smartRecommender: b_2,
    private val userInfo: u_2?,
    private val requestId: Int,
    private val repository: SearchRepository
) : (
    (JSONObject, Int, String) -> Unit
) -> Unit {
    override fun invoke(requestFinished: (JSONObject, Int, String) -> Unit) {
        val requestId = this.requestId
        val repository = this.repository
        // This is read on each invoke, so the request uses the query that is current at that
        // moment.
        val searchQuery = SearchSession.Query.current()
        val callback = RecommendationCallback(
            callback = requestFinished,
            requestId = requestId,
            repository = repository
        )

        try {
            // When this is false, nothing is sent and requestFinished is not called from here.
            if (smartRecommender.m()) {
                // A null or empty query, a null userInfo or a false userInfo.a ends the call once
                // the warning constant has gone to t0_2.b.
                if (
                    searchQuery.isNullOrEmpty()
                    || userInfo == null
                    || !userInfo.a
                ) {
                    t0_2.b(
                        u0_2.getSmartRecommendationWithProductWarning,
                        4,
                        requestId,
                        searchQuery,
                        userInfo?.b
                    )
                    return
                }

                // Past the check, userInfo is smart-cast to non-null, so userInfo.b and
                // userInfo.a() need no safe calls.
                t0_2.b(
                    u0_2.getSmartRecommendationWithProduct,
                    4,
                    requestId,
                    searchQuery,
                    userInfo.b
                )
                smartRecommender.a.b(
                    requestId,
                    searchQuery,
                    userInfo,
                    userInfo.a(),
                    callback
                )
            }
        } catch (exception: Exception) {
            smartRecommender.a.g(exception)
        }
    }
}
