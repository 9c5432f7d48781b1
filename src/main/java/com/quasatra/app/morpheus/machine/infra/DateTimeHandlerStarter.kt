/*
 * Turns a generic processor unit into a running date-time handler machine. Invoking it builds a
 * DateTimeHandlerContext from the shared app globals, the channel name and the unit's own fields.
 * DateTimeHandlerMachine then creates the machine in the caller's scope, and the machine is handed
 * to the registration callback under the given id.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.datetime.DateTimeHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datetime.DateTimeHandlerMachine
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DateTimeHandlerProcessorUnit
import kotlinx.coroutines.CoroutineScope

class DateTimeHandlerStarter(
    private val base: ContextBase,
    private val processorRootDataStorePath: String?,
    private val unit: ProcessorUnit,
    private val id: String,
    private val processorChannelName: String,
    private val addToProcessorUnits: (String, DCMachine<*>) -> Unit,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // The unit must really be a DateTimeHandlerProcessorUnit, or the first cast throws
        // ClassCastException before any machine exists; a null root store path is passed on as an
        // empty string.
        val context = DateTimeHandlerContext(
            coroutineName = id,
            appGlobal = base.appGlobal,
            processorChannelName = processorChannelName,
            processorRootDataStorePath = processorRootDataStorePath ?: "",
            dataStorePath = (unit as DateTimeHandlerProcessorUnit).dataStorePath,
            bindGetUnixTimeStampEvent = (unit as DateTimeHandlerProcessorUnit).bindGetUnixTimeStampEvent,
            bindGetUnixTimeStampAfterEvent = (unit as DateTimeHandlerProcessorUnit).bindGetUnixTimeStampAfterEvent,
            dataMapping = (unit as DateTimeHandlerProcessorUnit).dataMapping
        )

        val m = DateTimeHandlerMachine.create(
            context = context,
            scope = scope
        )
        addToProcessorUnits(id, m)
    }
}
