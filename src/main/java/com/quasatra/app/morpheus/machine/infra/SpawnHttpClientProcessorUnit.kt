/*
 * Builds an HTTP client processor machine for one processor unit in the given coroutine scope and
 * registers it under the given id through the supplied callback. A null root data store path
 * becomes an empty string.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.httpclient.HttpClientMachine
import com.quasatra.app.morpheus.machine.processorunit.httpclient.HttpClientMachineContext
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.coroutines.CoroutineScope

internal suspend fun spawnHttpClientProcessorUnit(
    id: String,
    thisSpawnProcessorUnit: ContextBase,
    processorChannelName: String?,
    processorRootDataStorePath: String?,
    unit: ProcessorUnit,
    addToProcessorUnits: (id: String, processorUnit: DCMachine<*>) -> Unit,
    scope: CoroutineScope
): Unit {
    // The cast requires an HttpClientProcessorUnit; any other unit type throws ClassCastException
    // here, so nothing gets registered.
    val httpClientContext = HttpClientMachineContext.from(
        id,
        thisSpawnProcessorUnit.appGlobal,
        processorChannelName,
        processorRootDataStorePath ?: "",
        unit as HttpClientProcessorUnit
    )
    addProcessorUnit(
        addToProcessorUnits,
        id,
        HttpClientMachine.create(httpClientContext, scope)
    )
}
