/*
 * Wraps an HttpClientStateMachine in a DCMachine, forwarding its states to machineState.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

/**
 * A private constructor means instances come only through create, which hands construction to
 * DCMachine.create; scope defaults to appScope.
 */
class HttpClientMachine private constructor(
    internal val context: HttpClientMachineContext,
    scope: CoroutineScope,
) : DCMachine<HttpClientState>(scope) {
    companion object {
        suspend fun create(
            context: HttpClientMachineContext,
            scope: CoroutineScope = appScope,
        ): HttpClientMachine = DCMachine.create { HttpClientMachine(context, scope) }
    }

    override val initializingState: HttpClientState
        get() = HttpClientState.Initializing

    /**
     * Starts in initializingState (Initializing), whose entry subscribes the unit to its channel
     * and moves it on to Ready.
     */
    private val stateMachine = HttpClientStateMachine(context, scope, initializingState)

    private val stateJob: Job

    init {
        // The unlimited buffer lets the inner machine keep producing states while
        // machineState.emit suspends, so a slow consumer never holds back the inner machine's
        // transitions.
        stateJob = scope.launch {
            stateMachine.state.buffer(Channel.UNLIMITED).collect { machineState.emit(it) }
        }
    }

    /**
     * After the base teardown, the unit is unsubscribed from the bus first, and then the
     * forwarding job is cancelled, so no later state reaches machineState.
     */
    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
        stateJob.cancel()
    }
}
