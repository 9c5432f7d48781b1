/*
 * Wraps an inner UrlParserStateMachine and republishes each of its states as this machine's own
 * state. Instances come only from the suspending create, which hands the private constructor to
 * DCMachine.create.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

class UrlParserMachine private constructor(
    private val context: UrlParserContext,
    scope: CoroutineScope,
) : DCMachine<UrlParserState>(scope) {
    companion object {
        suspend fun create(
            context: UrlParserContext,
            scope: CoroutineScope = appScope,
        ): UrlParserMachine {
            return DCMachine.create { UrlParserMachine(context, scope) }
        }
    }

    override val initializingState: UrlParserState
        get() {
            return UrlParserState.Initializing
        }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the inner machine's event subscriber once the base teardown has run.
        stateMachine.clearEventSubscriber()
        forwardJob?.cancel()
    }

    /**
     * Must stay above the init block: initializers run in source order, so moving it below would
     * leave it unset when the collector starts.
     */
    private val stateMachine = UrlParserStateMachine(context, scope, initializingState)

    private var forwardJob: Job? = null

    init {
        // Forward every state of the inner state machine to this machine's state
        forwardJob = scope.launch {
            // The unlimited buffer lets the inner flow keep producing while emit into machineState
            // suspends.
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                DCLogger.log(LogLevel.Info) { "UrlParserMachine ${this@UrlParserMachine} state changed" }
                machineState.emit(state)
            }
        }
    }
}
