/*
 * Fetches member collection IDs in a coroutine on the given scope and pushes the list into an
 * RxJava emitter. Any failure other than cancellation is logged when reportErrors is set and is always sent as onError to
 * the separate error emitter.
 */
package app.hotsale.ranking

import app.collection.MemberCollectionRepository
import logging.ErrorLogger
import io.reactivex.FlowableEmitter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemberCollectionLoader(
    private val coroutineScope: CoroutineScope,
    private val reportErrors: Boolean,
    private val emitter: FlowableEmitter<List<String>>,
    private val errorEmitter: FlowableEmitter<List<String>>
) {

    fun load() {
        coroutineScope.launch {
            try {
                val resultData: List<String> = MemberCollectionRepository().fetchMemberCollectionIds()
                // Only the success emission switches to Dispatchers.Main; onError runs on the
                // scope's own dispatcher.
                withContext(Dispatchers.Main) {
                    emitter.onNext(resultData)
                }
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (throwable: Throwable) {
                if (reportErrors) {
                    ErrorLogger.log(throwable)
                }
                errorEmitter.onError(throwable)
            }
        }
    }

}
