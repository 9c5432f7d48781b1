/*
 * Handles the Initializing page state by subscribing the page machine to the app-wide event
 * emitter first, and only then passing InitializedTransition to the handler's scope.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import o1.e_2
import o1.h

class InitializingHandler (private val machine: PageStateMachine) : (e_2<PageState.Initializing, PageState, PageEvent>) -> Unit {

    override fun invoke(inState: e_2<PageState.Initializing, PageState, PageEvent>) {
        inState.b { it: h<PageState.Initializing> ->
            machine.setupEventSubscriber(machine.context.appGlobal.eventEmitter)
            it.a(InitializedTransition)
        }

    }


}
