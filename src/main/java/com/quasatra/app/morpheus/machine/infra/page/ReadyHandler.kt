/*
 * Sets up the Ready page state, in which each page edit event changes the machine's config and
 * then publishes its own matching ready signal. An opening block first announces that the content
 * and the page are ready.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy as b_2
import com.freeletics.flowredux.dsl.InStateBuilderBlock as e_2

class ReadyHandler (private val machine: PageStateMachine) : (e_2<PageState.Ready, PageState, PageEvent>) -> Unit {

    override fun invoke(inState: e_2<PageState.Ready, PageState, PageEvent>) {
        inState.onEnter { state ->
            // Content-ready is always published before the general ready signal.
            machine.publishContentReady()
            machine.publishReady()
            state.noChange()
        }

        // Adding or deleting a component also rebuilds the component refs after the config
        // changes, so the refs already match the new config when the ready signal goes out. Plain
        // config edits skip that step.
        inState.on<PageEvent.AddComponent>(b_2.CANCEL_PREVIOUS) { event, state ->
            machine.editConfig(event.path, event.value)
            machine.updateComponentRefs()
            machine.publishAddComponentReady()
            state.noChange()
        }

        inState.on<PageEvent.DeleteComponent>(b_2.CANCEL_PREVIOUS) { event, state ->
            machine.deleteConfig(event.path)
            machine.updateComponentRefs()
            machine.publishDeleteComponentReady()
            state.noChange()
        }

        inState.on<PageEvent.EditConfig>(b_2.CANCEL_PREVIOUS) { event, state ->
            machine.editConfig(event.path, event.value)
            machine.publishEditConfigReady()
            state.noChange()
        }

        inState.on<PageEvent.DeleteConfig>(b_2.CANCEL_PREVIOUS) { event, state ->
            machine.deleteConfig(event.path)
            machine.publishDeleteConfigReady()
            state.noChange()
        }

        inState.on<PageEvent.InsertConfig>(b_2.CANCEL_PREVIOUS) { event, state ->
            machine.insertConfig(event.path, event.value, event.index)
            machine.publishInsertConfigReady()
            state.noChange()
        }


    }


}
