/*
 * Asks the marketing SDK's recommender for the current search query's results, fallback results, products and smart
 * recommendations. Each request suspends until the loader's reply resumes it; a cancelled request drops its reply.
 */
package app.search

import android.content.Context
import app.R
import com.useinsider.insider.b_2
import com.useinsider.insider.u_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import model.RequestResult
import org.json.JSONObject
import java.util.Collections

/**
 * Unless a recommender is passed in, one is built from the api_base_url string resource.
 */
internal class SearchRepository(
    val context: Context,
    private val productId: String,
    private val recommender: b_2 = b_2(context.getString(com.torlanix.R.string.api_base_url))
) {
    /**
     * Continuations still waiting for their reply. The set is synchronized, so adds from request
     * and removes on reply or cancellation don't race.
     */
    private val pending = Collections.synchronizedSet(HashSet<CancellableContinuation<RequestResult>>())

    fun searchProductId(): String = productId

    fun productsPartnerName(): String = context.getString(R.string.fa_search_products)

    fun recommendationPartnerName(): String = context.getString(R.string.fa_search_recommendation)

    /**
     * Each query pairs a loader with resume and cancel wrappers bound to this repository.
     * requestId goes to the loader and comes back in the RequestResult.
     */
    suspend fun searchResults(requestId: Int): RequestResult =
        request(SearchQueryLoader(recommender, requestId, this), { ResumeWithSearchResults(this, it) }) { CancelSearchRequest(this, it) }

    suspend fun warnings(requestId: Int): RequestResult =
        request(SearchQueryFallbackLoader(recommender, requestId, this), { ResumeWithWarnings(this, it) }) { CancelWarningsRequest(this, it) }

    suspend fun products(requestId: Int): RequestResult =
        request(SmartRecommendationLoader(recommender, requestId, this), { ResumeWithProducts(this, it) }) { CancelProductsRequest(this, it) }

    suspend fun recommendations(requestId: Int, product: u_2?): RequestResult =
        request(SmartRecommendationHandler(recommender, product, requestId, this), { ResumeWithRecommendations(this, it) }) {
            CancelRecommendationRequest(this, it)
        }

    /**
     * remove returns true only while the continuation is still pending. A second reply, or one
     * after cancellation, is dropped instead of resuming again, which would throw.
     */
    fun resumeWithResult(continuation: CancellableContinuation<RequestResult>, value: RequestResult) {
        if (pending.remove(continuation)) continuation.resumeWith(Result.success(value))
    }

    /**
     * After this removal, a reply that still arrives finds nothing in resumeWithResult and is
     * ignored.
     */
    fun cancelRequest(continuation: CancellableContinuation<RequestResult>) {
        pending.remove(continuation)
    }

    /**
     * The continuation is added before the loader starts, so a reply delivered synchronously
     * inside loader still finds it pending.
     */
    private suspend fun request(
        loader: ((JSONObject, Int, String) -> Unit) -> Unit,
        resume: (CancellableContinuation<RequestResult>) -> (RequestResult) -> Unit,
        cancel: (CancellableContinuation<RequestResult>) -> () -> Unit
    ): RequestResult = suspendCancellableCoroutine { continuation ->
        pending.add(continuation)
        // cancel(continuation) yields a function, which is then invoked right away on
        // cancellation.
        continuation.invokeOnCancellation { cancel(continuation)() }
        val onResult = resume(continuation)
        // The loader's callback hands back (response, requestId, partnerName). These are wrapped
        // into one RequestResult and passed to the resume function.
        loader { response, requestId, partnerName -> onResult(RequestResult(response, requestId, partnerName)) }
    }
}
