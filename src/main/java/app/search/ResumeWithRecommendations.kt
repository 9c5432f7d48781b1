/*
 * Binds a recommendations continuation so it can be passed as a plain function. Each invoke hands
 * the result and the continuation to repository.resumeWithResult.
 */
package app.search

import kotlinx.coroutines.CancellableContinuation

import model.RequestResult

internal class ResumeWithRecommendations(
    private val repository: SearchRepository,
    private val continuation: CancellableContinuation<RequestResult>
) : (RequestResult) -> Unit {
    override fun invoke(it: RequestResult) {
        repository.resumeWithResult(
            continuation = continuation,
            value = it
        )
    }
}
