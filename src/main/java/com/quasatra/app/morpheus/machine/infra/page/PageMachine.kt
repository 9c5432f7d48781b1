/*
 * A page shown by a scaffold item: it relays its PageStateMachine's states; onDestroy stops
 * listening and ends the page's processor units, subscriber jobs and component machines.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

class PageMachine private constructor(val context: PageContext, scope: CoroutineScope) : DCMachine<PageState>(scope) {

    companion object {
        suspend fun create(context: PageContext, scope: CoroutineScope = appScope): PageMachine =
            DCMachine.create { PageMachine(context, scope) }
    }

    override val initializingState: PageState
        get() = PageState.Initializing

    private val stateMachine = PageStateMachine(context, scope, initializingState)

    init {
        scope.launch {
            stateMachine.state.buffer(Channel.UNLIMITED).collect { state ->
                DCLogger.log(LogLevel.Info) { "[KERNEL] PageMachine (${context.id}) state: $state" }
                machineState.emit(state)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stateMachine.clearEventSubscriber()
        context.processorUnitRefs.values.forEach { it.onDestroy() }
        context.processorUnitRefs.clear()
        context.subscriberJobs.values.forEach { it.cancel() }
        context.subscriberJobs = emptyMap()
        context.componentRefs.values.forEach { it.onDestroy() }
        context.componentRefs = LinkedHashMap()
    }
}
