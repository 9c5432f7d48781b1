/*
 * No-argument function that asks the repository to cancel the request tied to the bound
 * recommendations continuation.
 */
package app.search

import kotlinx.coroutines.CancellableContinuation

import model.RequestResult

internal class CancelRecommendationRequest(
    private val repository: SearchRepository,
    private val continuation: CancellableContinuation<RequestResult>
) : () -> Unit {
    override fun invoke() {
        repository.cancelRequest(
            continuation = continuation
        )
    }
}
