/*
 * Registers a processor machine under its id by passing both straight to the supplied callback.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.DCMachine

internal fun addProcessorUnit(addToProcessorUnits: (id: String, processorUnit: DCMachine<*>) -> Unit, id: String, ref: DCMachine<*>) {
    addToProcessorUnits(id, ref)
}
