/*
 * Function object for products. Each invoke passes the result and the bound continuation to
 * repository.resumeWithResult, so it fits where a lambda is expected.
 */
package app.search

import kotlinx.coroutines.CancellableContinuation

import model.RequestResult

internal class ResumeWithProducts(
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
