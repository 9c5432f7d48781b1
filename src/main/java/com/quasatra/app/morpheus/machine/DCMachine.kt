/*
 * A machine of the engine: it shows the states of its inner FlowRedux state machine on
 * machineState, which replays the latest state to a late collector.
 */
package com.quasatra.app.morpheus.machine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

abstract class DCMachine<S>(protected val scope: CoroutineScope) {
    open val machineState: MutableSharedFlow<S> = MutableSharedFlow(replay = 1)

    abstract val initializingState: S

    open fun onDestroy() {}

    companion object {
        /**
         * Builds the machine and returns once it shows its first state, that is once its inner
         * state machine is collected and can take events.
         */
        suspend fun <T : DCMachine<*>> create(builder: () -> T): T = builder().also { it.machineState.first() }
    }
}
