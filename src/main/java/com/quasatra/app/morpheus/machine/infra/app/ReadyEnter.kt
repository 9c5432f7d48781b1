/*
 * Runs on entering Ready: it logs ReadyEnterLogMessage at Verbose level and then asks the shared
 * machine to publish readiness.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Logs the entry, publishes readiness, then keeps the state unchanged.
 */
internal class ReadyEnter(
    private val machine: AppStateMachine
) : suspend (State<AppState.Ready>) -> ChangedState<AppState> {
    override suspend fun invoke(state: State<AppState.Ready>): ChangedState<AppState> {
        DCLogger.log(LogLevel.Verbose, ReadyEnterLogMessage)
        // The log call comes first, so the message is written even if publishReady throws.
        machine.publishReady()
        return state.noChange()
    }
}
