/*
 * Wraps a CookieHandlerStateMachine in a DCMachine, forwarding its states to machineState.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

/**
 * Built only through create, which passes the constructor to DCMachine.create.
 */
class CookieHandlerMachine private constructor(
    internal val context: CookieHandlerContext,
    scope: CoroutineScope,
) : DCMachine<CookieHandlerState>(scope) {
    companion object {
        suspend fun create(
            context: CookieHandlerContext,
            scope: CoroutineScope = appScope,
        ): CookieHandlerMachine = DCMachine.create { CookieHandlerMachine(context, scope) }
    }

    override val initializingState: CookieHandlerState
        get() = CookieHandlerState.Initializing

    /**
     * Starts in Initializing, whose entry subscribes the unit to its bound events.
     */
    private val stateMachine = CookieHandlerStateMachine(context, scope, initializingState)

    private val collectJob: Job

    init {
        // Forwards every inner state to machineState; the unlimited buffer lets the inner machine
        // go on while an emit into machineState waits.
        collectJob = scope.launch {
            stateMachine.state.buffer(Channel.UNLIMITED).collect { machineState.emit(it) }
        }
    }

    /**
     * Unsubscribes before cancelling the collector, so no new cookie event reaches the inner
     * machine; states still in the buffer are dropped with the job.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
        collectJob.cancel()
    }
}
