/*
 * Sets up the Ready page state, in which each page edit event changes the machine's config and
 * then publishes its own matching ready signal. An opening block first announces that the content
 * and the page are ready.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.PageEvent
import o1.b_2
import o1.e_2
import o1.f_2

class ReadyHandler (private val machine: PageStateMachine) : (e_2<PageState.Ready, PageState, PageEvent>) -> Unit {

    override fun invoke(inState: e_2<PageState.Ready, PageState, PageEvent>) {
        inState.b {
            // Content-ready is always published before the general ready signal.
            machine.publishContentReady()
            machine.publishReady()
            f_2
        }

        // Adding or deleting a component also rebuilds the component refs after the config
        // changes, so the refs already match the new config when the ready signal goes out. Plain
        // config edits skip that step.
        inState.a(PageEvent.AddComponent::class, b_2.CANCEL_PREVIOUS) { event, _ ->
            machine.editConfig(event.path, event.value)
            machine.updateComponentRefs()
            machine.publishAddComponentReady()
            f_2
        }

        inState.a(PageEvent.DeleteComponent::class, b_2.CANCEL_PREVIOUS) { event, _ ->
            machine.deleteConfig(event.path)
            machine.updateComponentRefs()
            machine.publishDeleteComponentReady()
            f_2
        }

        inState.a(PageEvent.EditConfig::class, b_2.CANCEL_PREVIOUS) { event, _ ->
            machine.editConfig(event.path, event.value)
            machine.publishEditConfigReady()
            f_2
        }

        inState.a(PageEvent.DeleteConfig::class, b_2.CANCEL_PREVIOUS) { event, _ ->
            machine.deleteConfig(event.path)
            machine.publishDeleteConfigReady()
            f_2
        }

        inState.a(PageEvent.InsertConfig::class, b_2.CANCEL_PREVIOUS) { event, _ ->
            machine.insertConfig(event.path, event.value, event.index)
            machine.publishInsertConfigReady()
            f_2
        }


    }


}
