/*
 * The engine's root machine, made once the engine's scripts and routing map have loaded. It relays
 * its AppStateMachine's states into the DCMachine state flow; onDestroy clears the inner
 * machine's event subscribers and destroys the scaffold.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

class AppMachine private constructor(val appGlobal: AppGlobal, scope: CoroutineScope) :
    DCMachine<AppState>(scope = scope) {

    companion object {
        suspend fun create(appGlobal: AppGlobal, scope: CoroutineScope = appScope): AppMachine =
            DCMachine.create { AppMachine(appGlobal, scope) }
    }

    override val initializingState: AppState
        get() = AppState.Initializing

    val context = AppContext(id = appGlobal.id, appGlobal = appGlobal)

    private val stateMachine = AppStateMachine(context, scope, initializingState)

    private var stateJob: Job? = null

    init {
        stateJob = scope.launch {
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                DCLogger.log(level = LogLevel.Info, messageBuilder = { "${this@AppMachine} -> $state" })
                machineState.emit(state)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stateJob?.cancel()
        stateMachine.clearEventSubscriber()
        context.scaffoldRef?.onDestroy()
    }
}
