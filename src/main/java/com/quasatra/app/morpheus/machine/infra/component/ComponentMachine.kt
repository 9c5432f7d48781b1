/*
 * Wraps a ComponentStateMachine as a DCMachine that can only be built through create, which goes
 * via DCMachine.create. Every state the inner machine produces is logged and re-emitted into
 * machineState, a replaying shared flow seeded with Initializing. On destroy, it tears down what
 * the shared ComponentContext holds, so those maps must list every owned processor, job and child.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ComponentMachine private constructor(
    val context: ComponentContext,
    scope: CoroutineScope,
) : DCMachine<ComponentState>(scope) {

    companion object {
        /**
         * Create a Component machine instance.
         */
        suspend fun create(
            context: ComponentContext,
            scope: CoroutineScope = appScope,
        ): ComponentMachine =
            DCMachine.create {
                ComponentMachine(
                    context = context,
                    scope = scope,
                )
            }
    }

    /**
     * Replay of 1 gives a late collector the current state at once, and the extra slot with
     * DROP_OLDEST keeps emit from suspending, so a burst of states keeps only the newest.
     */
    override val machineState: MutableSharedFlow<ComponentState> =
        MutableSharedFlow<ComponentState>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        ).apply {
            // emit is a suspend call, so the seed is launched in scope rather than emitted inline.
            scope.launch {
                this@apply.emit(ComponentState.Initializing)
            }
        }

    override val initializingState: ComponentState = ComponentState.Initializing
    /**
     * It is built after machineState and shares the same context instance, so both machines read
     * and change one state.
     */
    private val componentStateMachine: ComponentStateMachine =
        ComponentStateMachine(context, initializingState)

    /**
     * Forwards every state of the component state machine to [machineState].
     */
    private val collecting = scope.launch {
        componentStateMachine.state.collect {
            DCLogger.log(
                level = LogLevel.Info,
                messageBuilder = {
                    "[KERNEL] ComponentStateMachine (${context.id}) state: $it"
                },
            )
            machineState.emit(it)
        }
    }

    /**
     * State case to string for developing using.
     */
    private fun transStateToLog(state: ComponentState): String {
        DCLogger.log(
            level = LogLevel.Debug,
            messageBuilder = {
                "[KERNEL] ComponentStateMachine (${context.id}) state detail: $state"
            },
        )
        // The when is an expression with no else branch, so a new ComponentState case fails to
        // compile until it gets a branch here.
        return when (state) {
            ComponentState.Initializing -> "Initializing"
            ComponentState.Checking -> "Checking"
            ComponentState.ExceedDepth -> "ExceedDepth"
            ComponentState.Failure -> "Failure"
            ComponentState.Fetching -> "Fetching"
            ComponentState.Ready -> "Ready"
            ComponentState.New -> "New"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DCLogger.log(
            level = LogLevel.Verbose,
            messageBuilder = {
                "[KERNEL] ComponentStateMachine (${context.id}) onDestroy"
            },
        )
        // One try covers every step, so an exception in any of them skips the rest of the cleanup
        // and is only logged.
        try {
            collecting.cancel()
            componentStateMachine.clearEventSubscriber()
            context.processorUnitRefs.values.forEach { processorMachine ->
                processorMachine.onDestroy()
            }
            // Clearing after destroying drops the references, so a repeated onDestroy does not
            // destroy these processors a second time.
            context.processorUnitRefs.clear()

            context.subscriberJobs.values.forEach { subscriberJob ->
                subscriberJob.cancel()
            }

            context.subscriberJobs.clear()

            context.childComponentRefs.values.forEach {
                // Destroying a child runs the same teardown on the child's own context, which
                // releases the whole subtree.
                it.onDestroy()
            }

            context.childComponentRefs.clear()
        } catch (e: Exception) {
            DCLogger.log(
                level = LogLevel.Error,
                messageBuilder = {
                    "[KERNEL] ComponentStateMachine (${context.id}) onDestroy error $e"
                },
            )
        }
    }
}
