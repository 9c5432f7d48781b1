/*
 * Runs on entering Ready: it logs ReadyEnterLogMessage at Verbose level and then asks the shared
 * machine to publish readiness.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.freeletics.flowredux.dsl.ChangedState as a_2
import com.freeletics.flowredux.dsl.State as h

/**
 * Logs the entry, publishes readiness, then keeps the state unchanged.
 */
internal class ReadyEnter(
    private val machine: AppStateMachine
) : suspend (h<AppState.Ready>) -> a_2<AppState> {
    override suspend fun invoke(state: h<AppState.Ready>): a_2<AppState> {
        DCLogger.log(LogLevel.Verbose, ReadyEnterLogMessage)
        // The log call comes first, so the message is written even if publishReady throws.
        machine.publishReady()
        return state.noChange()
    }
}
