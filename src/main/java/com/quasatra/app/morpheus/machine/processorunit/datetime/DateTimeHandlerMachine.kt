/*
 * Wraps a DateTimeHandlerStateMachine in a DCMachine. The machine creates the child with its own
 * initial state, then forwards every child state to machineState through a coroutine launched in
 * init. On destroy it clears the child's event subscribers after the base teardown has run.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

/**
 * @description Main the Date Time Handler machine representing the root state machine for Date Time State flow.
 *
 * This machine extends `DCMachine` and constructs and manages the underlying
 * `DateTimeHandlerStateMachine`. It starts in the `Initializing` state.
 * A coroutine observes state changes from the `DateTimeHandlerStateMachine` and updates its own `machineState` accordingly.
 *
 * It also handles the lifecycle by clearing subscribers from the child state machine when the machine itself is destroyed.
 *
 * @property context The [DateTimeHandlerContext] required for initialization.
 */
class DateTimeHandlerMachine private constructor(
    internal val context: DateTimeHandlerContext,
    scope: CoroutineScope
) : DCMachine<DateTimeHandlerState>(scope) {

    /**
     * Must stay above init: Kotlin runs property initializers and init blocks in declaration
     * order, so moving it below would leave it null when the collector reads it.
     */
    private val stateMachine = DateTimeHandlerStateMachine(
        context,
        scope,
        initializingState
    )

    private val stateJob: Job

    init {
        stateJob = scope.launch {
            // With capacity Int.MAX_VALUE, the buffer never suspends the child's flow. States wait
            // in order until machineState accepts them.
            stateMachine.state.buffer(Int.MAX_VALUE).collect { state ->
                DCLogger.log(LogLevel.Info) { "${this@DateTimeHandlerMachine::class.simpleName} state: $state" }
                // Each state is logged and then emitted, so the log order matches the order of
                // machineState.
                machineState.emit(state)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy(). This class holds the only reference to the private
        // child, so nothing else clears its subscribers.
        stateMachine.clearEventSubscriber()
        stateJob.cancel()
    }

    /**
     * The private constructor forces every caller through create. By default the machine runs in
     * appScope unless the caller passes another scope.
     */
    companion object {
        /**
         * @description Asynchronously creates and initializes a [DateTimeHandlerMachine] instance.
         *
         * This factory method uses `DCMachine.create` to ensure the `DateTimeHandlerMachine`
         * is properly set up with its state machine and initial state.
         *
         * @param context The [DateTimeHandlerContext] required for the machine's configuration.
         * @param scope The [CoroutineScope] for managing the machine's lifecycle. Defaults to the application-wide scope.
         * @return A new, initialized [DateTimeHandlerMachine].
         */
        suspend fun create(
            context: DateTimeHandlerContext,
            scope: CoroutineScope = appScope
        ): DateTimeHandlerMachine = DCMachine.create { DateTimeHandlerMachine(context, scope) }
    }

    /**
     * Computed on each read instead of stored, so stateMachine's initializer gets Initializing
     * even though it runs during construction.
     */
    override val initializingState: DateTimeHandlerState
        get() = DateTimeHandlerState.Initializing
}
