/*
 * Creates a data store handler machine from a context built elsewhere and registers it under id.
 * Unlike the other starters, it reads no processor unit and does no casting, so the caller
 * supplies every setting.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerMachine
import kotlinx.coroutines.CoroutineScope

class DataStoreHandlerStarter(
    private val context: DataStoreHandlerContext,
    private val addToProcessorUnits: (String, DCMachine<*>) -> Unit,
    private val id: String,
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        val m = DataStoreHandlerMachine.create(
            context = context,
            scope = scope
        )
        addToProcessorUnits(id, m)
    }
}
