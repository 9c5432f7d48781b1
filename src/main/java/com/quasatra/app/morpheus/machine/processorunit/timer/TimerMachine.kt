/*
 * Relays a TimerStateMachine's states into the DCMachine state flow, logging each one.
 * Construction goes only through create, which passes a builder to DCMachine.create. The init
 * coroutine on the given scope does the relaying; onDestroy also clears the inner machine's event
 * subscribers.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

class TimerMachine private constructor(
    private val context: TimerContext,
    scope: CoroutineScope
) :
    DCMachine<TimerState>(
        scope = scope
    ) {

    companion object {

        suspend fun create(
            context: TimerContext,
            scope: CoroutineScope = appScope
        ): TimerMachine {
            return DCMachine.create { TimerMachine(context, scope) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
        stateJob.cancel()
    }


    override val initializingState
        get() =  TimerState.Initializing

    /**
     * Declared before init, so it is already set when the relay coroutine starts.
     */
    private val stateMachine =
        TimerStateMachine(
            context,
            scope,
            initializingState
        )

    private val stateJob: Job

    init {
        stateJob = scope.launch {
            // The unlimited buffer lets the inner flow keep emitting while an emit is still
            // pending.
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                DCLogger.log(level = LogLevel.Info, messageBuilder = { "${this@TimerMachine} -> $state" })
                machineState.emit(state)
            }
        }
    }

}
