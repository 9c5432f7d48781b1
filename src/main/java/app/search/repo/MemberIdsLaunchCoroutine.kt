/*
 * The fetch runs on the caller's dispatcher; only the success emission switches to the main
 * dispatcher, and failures go to a separate emitter.
 */
package app.search.repo

import logging.ErrorLogger
import app.collection.MemberCollectionRepository
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the member collection IDs and emits them on the main thread;
 * any failure is passed to the error emitter.
 */
class MemberIdsLaunchCoroutine(
    private val reportErrors: Boolean,
    private val successEmitter: FlowableEmitter<List<String>>,
    private val errorEmitter: FlowableEmitter<List<String>>
) {

    suspend fun execute() {
        // The try also wraps the main-thread onNext, so an exception thrown by the subscriber
        // reaches errorEmitter too.
        try {
            val memberIds = MemberCollectionRepository().fetchMemberCollectionIds()
            withContext(Dispatchers.Main) {
                successEmitter.onNext(memberIds)
            }
        } catch (t: Throwable) {
            if (reportErrors) ErrorLogger.log(t)
            errorEmitter.onError(t)
        }
    }
}
