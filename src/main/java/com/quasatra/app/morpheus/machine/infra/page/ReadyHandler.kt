/*
 * Sets up the Ready page state, in which each page edit event changes the machine's config and
 * then publishes its own matching ready signal. An opening block first announces that the content
 * and the page are ready.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock

class ReadyHandler (private val machine: PageStateMachine) : (InStateBuilderBlock<PageState.Ready, PageState, PageEvent>) -> Unit {

    override fun invoke(inState: InStateBuilderBlock<PageState.Ready, PageState, PageEvent>) {
        inState.onEnter { state ->
            // Content-ready is always published before the general ready signal.
            machine.publishContentReady()
            machine.publishReady()
            state.noChange()
        }

        // Adding or deleting a component also rebuilds the component refs after the config
        // changes, so the refs already match the new config when the ready signal goes out. Plain
        // config edits skip that step.
        inState.on<PageEvent.AddComponent>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
            machine.editConfig(event.path, event.value)
            machine.updateComponentRefs()
            machine.publishAddComponentReady()
            state.noChange()
        }

        inState.on<PageEvent.DeleteComponent>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
            machine.deleteConfig(event.path)
            machine.updateComponentRefs()
            machine.publishDeleteComponentReady()
            state.noChange()
        }

        inState.on<PageEvent.EditConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
            machine.editConfig(event.path, event.value)
            machine.publishEditConfigReady()
            state.noChange()
        }

        inState.on<PageEvent.DeleteConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
            machine.deleteConfig(event.path)
            machine.publishDeleteConfigReady()
            state.noChange()
        }

        inState.on<PageEvent.InsertConfig>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
            machine.insertConfig(event.path, event.value, event.index)
            machine.publishInsertConfigReady()
            state.noChange()
        }


    }


}
