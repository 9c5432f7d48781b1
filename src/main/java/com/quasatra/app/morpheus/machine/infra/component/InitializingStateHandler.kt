/*
 * Prepares a component state machine in the Initializing state: it subscribes the machine to the
 * app-wide event emitter, queues config-store and data-store waiting items, then ends its block
 * with InitializingDone.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.model.ComponentEvent
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

/**
 * This state handler is responsible for the Initializing state.
 */
internal class InitializingStateHandler(
    private val machine: ComponentStateMachine
) : (InStateBuilderBlock<ComponentState.Initializing, ComponentState, ComponentEvent>) -> Unit {
    override fun invoke(inState: InStateBuilderBlock<ComponentState.Initializing, ComponentState, ComponentEvent>) =
        inState.onEnter { state ->
            // subscribe events here
            machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)

            // setup waiting list
            machine.addConfigStoreWaitingItem()
            machine.addDataStoreWaitingItem()

            // Reached only after both waiting items are registered.
            state.override(InitializingDone)
        }
}
