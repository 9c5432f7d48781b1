/*
 * Builds and registers a cookie handler machine for one processor unit. Invoking it copies the
 * unit's store path, get and set cookie event bindings, and data and option mappings into a
 * CookieHandlerContext, along with the app globals and channel name. It then creates the machine
 * in the supplied scope and passes it to the registration callback keyed by id.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerMachine
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import kotlinx.coroutines.CoroutineScope

class CookieHandlerStarter(
    private val base: ContextBase,
    private val processorRootDataStorePath: String?,
    private val unit: ProcessorUnit,
    private val id: String,
    private val processorChannelName: String,
    private val addToProcessorUnits: (String, DCMachine<*>) -> Unit,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // Every field read casts unit to CookieHandlerProcessorUnit, so any other unit type throws
        // ClassCastException here; a null root store path becomes an empty string.
        val context = CookieHandlerContext(
            coroutineName = id,
            appGlobal = base.appGlobal,
            processorChannelName = processorChannelName,
            processorRootDataStorePath = processorRootDataStorePath ?: "",
            dataStorePath = (unit as CookieHandlerProcessorUnit).dataStorePath,
            bindGetCookieEvent = (unit as CookieHandlerProcessorUnit).bindGetCookieEvent,
            bindGetCookieAfterEvent = (unit as CookieHandlerProcessorUnit).bindGetCookieAfterEvent,
            bindSetCookieEvent = (unit as CookieHandlerProcessorUnit).bindSetCookieEvent,
            bindSetCookieAfterEvent = (unit as CookieHandlerProcessorUnit).bindSetCookieAfterEvent,
            dataMapping = (unit as CookieHandlerProcessorUnit).dataMapping,
            optionMapping = (unit as CookieHandlerProcessorUnit).optionMapping,
        )

        val m = CookieHandlerMachine.create(
            context = context,
            scope = scope
        )

        // Registration happens only after create returns, so a failed creation leaves no entry
        // under this id.
        addToProcessorUnits(id, m)
    }
}
