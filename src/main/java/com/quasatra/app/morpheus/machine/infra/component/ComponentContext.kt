/*
 * Carries the shared, mutable state of one component: its identity, nesting depth and fetched
 * config, plus string-keyed maps of the processor machines, subscriber jobs and child component
 * machines it owns, which the component machine's teardown releases.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [ComponentContext] is the contexts used by the state machine
 */
data class ComponentContext(
    override var id: String,
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",

    val systemChannel: String,
    var depth: Int,
    var componentId: String,
    var config: DCReadComponentRelatedTypeRaw? = null,

    var processorUnitRefs: MutableMap<String, DCMachine<*>> = mutableMapOf(),
    var subscriberJobs: MutableMap<String, Job> = mutableMapOf(),
    var childComponentRefs: MutableMap<String, ComponentMachine> = mutableMapOf(),
) : ContextBase() {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it starts empty.
     */
    var initActions: List<DCActionRaw> = listOf()

    /** Counts the edits made to config while Ready, so that a view can follow them. */
    val configVersion = MutableStateFlow(0)
}
