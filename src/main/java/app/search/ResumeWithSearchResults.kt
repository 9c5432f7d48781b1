/*
 * Function object for search results. Each invoke passes the result and the bound continuation to
 * repository.resumeWithResult.
 */
package app.search

import kotlinx.coroutines.CancellableContinuation

import model.RequestResult

internal class ResumeWithSearchResults(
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
