/*
 * On entry to the tag-related fetching state, loads the tag-related config on the IO dispatcher
 * and chooses one of three follow-up states from the outcome. A null result records a "no config"
 * error. A loaded result clears the error, stores the config and runs the machine's follow-up
 * steps before the fetched state is chosen. Any exception records its message as the error.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import com.freeletics.flowredux.dsl.InStateBuilderBlock

// On entering TagRelatedFetching: loads the tag-related config and moves on to the
// fetched, no-config or error state.
internal class TagRelatedFetchingState(
    private val machine: PageStateMachine,
) : (InStateBuilderBlock<PageState.TagRelatedFetching, PageState, PageEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<PageState.TagRelatedFetching, PageState, PageEvent>) {
        inState.onEnter { state ->
            DCLogger.log(LogLevel.Verbose) { FetchStartedLogMessage }
            try {
                // withContext suspends the entry block until the load returns, so the result is
                // read in order after the work leaves the calling dispatcher.
                val result: DCReadTagRelatedTypeRawData? = withContext(Dispatchers.IO) {
                    machine.getPageTagRelatedConfig()
                }
                DCLogger.log(LogLevel.Verbose) { FetchResultLogMessage(result) }
                // Null counts as a missing config, not a failure, so it gets its own state rather
                // than the error state.
                if (result == null) {
                    machine.setError("no config")
                    state.override(TagRelatedNoConfigState)
                } else {
                    machine.clearError()
                    machine.setConfig(PageConfig.PageTagRelatedType(result))
                    machine.runFetchAfterSegment(PageEvent.GetTagRelatedConfigDone(result))
                    machine.preEntryReady()
                    state.override(TagRelatedFetchedState)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { ErrorFetchLogMessage(e) }
                machine.setError(e.message ?: "unknown error")
                state.override(TagRelatedFetchErrorState)
            }
        }
    }
}
