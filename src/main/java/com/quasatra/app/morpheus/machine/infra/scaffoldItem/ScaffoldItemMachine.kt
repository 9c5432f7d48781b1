/*
 * One slot of the app shell (app bar, body, navigation bars, dialog, ...): it relays its
 * ScaffoldItemStateMachine's states; onDestroy stops listening and destroys the content machine.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

class ScaffoldItemMachine private constructor(val context: ScaffoldItemContext, scope: CoroutineScope) :
    DCMachine<ScaffoldItemState>(scope) {

    companion object {
        suspend fun create(context: ScaffoldItemContext, scope: CoroutineScope = appScope): ScaffoldItemMachine =
            DCMachine.create { ScaffoldItemMachine(context, scope) }
    }

    override val initializingState: ScaffoldItemState
        get() = ScaffoldItemState.Initializing

    private val stateMachine = ScaffoldItemStateMachine(context, scope, initializingState)

    init {
        scope.launch {
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${context.id}) state: $state" }
                machineState.emit(state)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
        stateMachine.destroyContentRef()
    }
}
