/*
 * Fetches a component's config off the main thread and records the outcome on the machine. A null
 * result and a thrown exception both set an error message but end with different exits,
 * NullConfigExit and FailedExit. A non-null result clears the error, saves the config on the
 * machine and in the store, and ends with FetchedExit.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.ComponentEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

/**
 * This state handler is responsible for fetching config.
 */
internal class FetchingStateHandler(
    private val machine: ComponentStateMachine
) : (InStateBuilderBlock<ComponentState.Fetching, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<ComponentState.Fetching, ComponentState, ComponentEvent>) =
        inState.onEnter { state ->
            DCLogger.log(LogLevel.Verbose, FetchingStartLog)

            try {
                val configRes =
                    withContext(Dispatchers.IO) { machine.getConfig() }

                DCLogger.log(LogLevel.Verbose, FetchedConfigLog(configRes))

                if (configRes == null) {
                    machine.setError("null result")

                    state.override(NullConfigExit)
                } else {
                    machine.clearError()

                    machine.setConfig(configRes)
                    machine.setConfigToStore(configRes)
                    machine.preEntryReady()

                    state.override(FetchedExit)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An exception with no message is recorded as "unknown error".
                machine.setError(e.message ?: "unknown error")

                state.override(FailedExit)
            }
        }
}
