/*
 * The app shell's machine, made by the app machine once the init config is in: it relays its
 * ScaffoldStateMachine's states; onDestroy stops listening and destroys the slot items, bodies and
 * dialogs.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

class ScaffoldMachine private constructor(val context: ScaffoldContext, scope: CoroutineScope) :
    DCMachine<ScaffoldState>(scope) {

    companion object {
        suspend fun create(context: ScaffoldContext, scope: CoroutineScope = appScope): ScaffoldMachine =
            DCMachine.create { ScaffoldMachine(context, scope) }
    }

    override val initializingState: ScaffoldState
        get() = ScaffoldState.Initializing

    private val stateMachine = ScaffoldStateMachine(context, scope, initializingState)

    init {
        scope.launch {
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldMachine (${context.id}) state: $state" }
                machineState.emit(state)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
        context.apply {
            listOfNotNull(drawerRef, endDrawerRef, bottomSheetRef, modalRef, toastRef, fixNavBarRef, appBarRef, bottomNavBarRef)
                .forEach { it.onDestroy() }
            bodyRefs.values.forEach { it.onDestroy() }
            dialogRef.values.flatten().forEach { it.onDestroy() }
        }
    }
}
