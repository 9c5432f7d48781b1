/*
 * What a page does beside its states: it runs a subscriber's triggered action (published as
 * {"$dp": payload} with the scaffold-item system payload, as every processor action is), sends a
 * page-view tracking action with the view it came from, and builds the machines of its components.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.machine.infra.SubscriberEventPublisher
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadGenerator
import com.quasatra.app.morpheus.model.aggregate.Component
import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.JsonElement

internal suspend fun actionHandler(machine: PageStateMachine, action: DCActionRaw, data: Map<String, JsonElement>) =
    coroutineScope {
        SubscriberEventPublisher(
            machine.context,
            action,
            SystemPayloadGenerator.generateActionEventPayload(data, SystemPayloadGenerator.generateSystemPayload(machine.context)),
        )(this)
    }

internal suspend fun pageViewAction(machine: PageStateMachine, event: Map<String, JsonElement>, action: DCActionRaw) =
    coroutineScope { SpawnSubscriberBlock(machine, event, action).run(this) }

/**
 * One machine per visible component of the page, keyed "<pageId>.<name>"; a machine already held
 * under its key is kept, and those whose component left the page are destroyed.
 */
internal suspend fun updateComponentRefsBody(
    layoutChildren: Map<String, Component>,
    machine: PageStateMachine,
    pageConfig: PageConfig,
    resultMapRef: LinkedHashMap<String, ComponentMachine>,
) {
    val deps: Map<String, Dep> = pageConfig.deps ?: emptyMap()
    val current = machine.context.componentRefs
    layoutChildren.forEach { (name, component) ->
        if (!component.visible) return@forEach
        val key = "${machine.context.id}.$name"
        resultMapRef[key] = current[key] ?: machine.genComponentMachine(
            key,
            DCReadComponentRelatedTypeRaw(component = deps[component.id] as? DCComponentRaw, deps = deps),
            component.id,
        )
    }
    current.filterKeys { it !in resultMapRef }.values.forEach { it.onDestroy() }
}
