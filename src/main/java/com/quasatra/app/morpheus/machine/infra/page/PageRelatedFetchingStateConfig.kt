/*
 * Loads the page-related config on entering PageRelatedFetching and picks the next state from the
 * outcome. The read runs on Dispatchers.IO, then the block either stores the config and runs the
 * follow-up steps, or records an error and runs the error hooks. Success, a null result and a
 * thrown exception each return a different state helper's value to override.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.PageEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

/**
 * [PageState.PageRelatedFetching] エントリー登録。
 */
internal class PageRelatedFetchingStateConfig(private val machine: PageStateMachine) :
    (InStateBuilderBlock<PageState.PageRelatedFetching, PageState, PageEvent>) -> Unit {
    override fun invoke(
        s: InStateBuilderBlock<PageState.PageRelatedFetching, PageState, PageEvent>,
    ) {
        s.onEnter { state ->
            DCLogger.log(LogLevel.Verbose, pageRelatedFetchLogMessage())
            try {
                val raw = withContext(Dispatchers.IO) { machine.getPageRelatedConfig() }
                DCLogger.log(LogLevel.Verbose, pageRelatedRawLogMessage(raw))
                // A null result takes the failure hooks with the fixed message "no config", just
                // as an exception does.
                if (raw == null) {
                    machine.setError("no config")
                    machine.publishGetPageRelatedError()
                    machine.runFetchError()
                    state.override(pageRelatedNoConfigState())
                } else {
                    // The error is cleared and the config stored before the follow-up calls; an
                    // exception from any of them also lands in the catch below.
                    machine.clearError()
                    machine.setConfig(PageConfig.PageRelatedType(raw))
                    machine.runFetchAfterSegment(
                        PageEvent.GetPageRelatedConfigDone(raw),
                    )
                    machine.preEntryReady()
                    state.override(pageRelatedDoneState())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error, pageRelatedErrorLogMessage(e))
                // A null exception message falls back to "unknown error", so an error string is
                // always set.
                machine.setError(e.message ?: "unknown error")
                machine.publishGetPageRelatedError()
                machine.runFetchError()
                state.override(pageRelatedErrorState())
            }
        }
    }
}
