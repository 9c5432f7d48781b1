/*
 * Creates a URL parser processor machine for one processor unit and hands it, with its id, to the
 * registration callback. The context takes the spawning context's app-global state and the channel
 * name. From the unit it takes the data store path, the encode-URI-component, replace-link and
 * get-query-string event bindings with their after-event counterparts, and the option mapping.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.urlparser.UrlParserContext
import com.quasatra.app.morpheus.machine.processorunit.urlparser.UrlParserMachine
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit
import kotlinx.coroutines.CoroutineScope

internal suspend fun spawnUrlParserProcessorUnit(
    thisSpawnProcessorUnit: ContextBase,
    processorRootDataStorePath: String?,
    unit: ProcessorUnit,
    id: String,
    processorChannelName: String?,
    addToProcessorUnits: (id: String, processorUnit: DCMachine<*>) -> Unit,
    scope: CoroutineScope
) {
    // The cast on dataStorePath smart-casts unit for the later fields. Any other unit type throws
    // ClassCastException before a machine exists, and a null root path becomes an empty string.
    val context = UrlParserContext(
        id = id,
        appGlobal = thisSpawnProcessorUnit.appGlobal,
        channelName = processorChannelName ?: "",
        rootDataStorePath = processorRootDataStorePath ?: "",
        dataStorePath = (unit as UrlParserProcessorUnit).dataStorePath,
        bindEncodeURIComponentEvent = unit.bindEncodeURIComponentEvent,
        bindEncodeURIComponentAfterEvent = unit.bindEncodeURIComponentAfterEvent,
        bindReplaceLinkEvent = unit.bindReplaceLinkEvent,
        bindReplaceLinkAfterEvent = unit.bindReplaceLinkAfterEvent,
        bindGetQueryStringEvent = unit.bindGetQueryStringEvent,
        bindGetQueryStringAfterEvent = unit.bindGetQueryStringAfterEvent,
        optionMapping = unit.optionMapping
    )
    addToProcessorUnits(
        id,
        UrlParserMachine.create(context, scope)
    )
}
