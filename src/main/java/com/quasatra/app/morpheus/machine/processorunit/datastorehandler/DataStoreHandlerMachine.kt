/*
 * Wraps a DataStoreHandlerStateMachine in a DCMachine so outside code sees its states through
 * machineState. The child is built during construction. A coroutine started in init then copies
 * each state the child emits into machineState, logging each one first. Destroying the machine
 * also clears the child's event subscribers.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

/**
 * @description Main the Data Store Handler machine representing the root state machine for Data Store State flow.
 *
 * This machine extends `DCMachine` and constructs and manages the underlying
 * `DataStoreHandlerStateMachine`. It starts in the `Initializing` state.
 * A coroutine observes state changes from the `DataStoreHandlerStateMachine` and updates its own `machineState` accordingly.
 *
 * It also handles the lifecycle by clearing event subscribers from the child state machine
 * when the machine itself is destroyed.
 *
 * @property context The context required for initialization.
 */
class DataStoreHandlerMachine private constructor(
    internal val context: DataStoreHandlerContext,
    scope: CoroutineScope
) : DCMachine<DataStoreHandlerState>(scope) {

    /**
     * Declared before the init block, so it already exists when the collector there is launched.
     * It is given the same scope, so both run under one lifecycle.
     */
    private val stateMachine = DataStoreHandlerStateMachine(
        context,
        scope,
        initializingState
    )

    private val stateJob: Job

    init {
        stateJob = scope.launch {
            // The unlimited buffer puts incoming states in a queue, so a slow machineState.emit
            // never holds up the child's flow.
            stateMachine.state.buffer(Int.MAX_VALUE).collect { state ->
                DCLogger.log(LogLevel.Info) { "${this@DataStoreHandlerMachine::class.simpleName} state: $state" }
                // States are passed on in the order the child produced them, one emit at a time.
                machineState.emit(state)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stateMachine is private, so this is the only place its subscribers can be cleared when
        // the parent is destroyed.
        stateMachine.clearEventSubscriber()
        stateJob.cancel()
    }

    /**
     * The constructor is private, so create is the only way other code gets an instance. That
     * means construction, and the collector launched in init, always happen inside the block given
     * to DCMachine.create.
     */
    companion object {
        /**
         * @description Asynchronously creates and initializes a [DataStoreHandlerMachine] instance.
         *
         * This factory method uses `DCMachine.create` to ensure the `DataStoreHandlerMachine`
         * is properly set up with its state machine and initial state.
         *
         * @param context The [DataStoreHandlerContext] required for the machine's configuration.
         * @param scope The [CoroutineScope] for managing the machine's lifecycle. Defaults to the application-wide scope.
         * @return A new, initialized [DataStoreHandlerMachine].
         */
        suspend fun create(
            context: DataStoreHandlerContext,
            scope: CoroutineScope = appScope
        ): DataStoreHandlerMachine = DCMachine.create { DataStoreHandlerMachine(context, scope) }
    }

    /**
     * A getter with no backing field, so it is safe to read from the stateMachine initializer
     * while the object is still being built.
     */
    override val initializingState: DataStoreHandlerState
        get() = DataStoreHandlerState.Initializing
}
