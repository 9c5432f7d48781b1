/*
 * Runs the blocks handed to collect in a coroutine scope, each on its own; a failing block is reported and ends
 * only itself. join waits until every block handed so far has ended.
 */
package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import t4.ErrorReporter

class CollectScope(private val scope: CoroutineScope) {
    private val jobs = mutableListOf<Job>()

    fun collect(block: suspend () -> Unit) {
        jobs += scope.launch {
            try {
                block()
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
            }
        }
    }

    suspend fun join() {
        jobs.toList().joinAll()
    }
}
