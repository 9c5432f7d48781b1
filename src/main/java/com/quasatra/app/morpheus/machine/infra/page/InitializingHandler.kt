/*
 * Handles the Initializing page state by subscribing the page machine to the app-wide event
 * emitter first, and only then passing InitializedTransition to the handler's scope.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State

class InitializingHandler (private val machine: PageStateMachine) : (InStateBuilderBlock<PageState.Initializing, PageState, PageEvent>) -> Unit {

    override fun invoke(inState: InStateBuilderBlock<PageState.Initializing, PageState, PageEvent>) {
        inState.onEnter { state ->
            machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
            state.override(InitializedTransition)
        }

    }


}
