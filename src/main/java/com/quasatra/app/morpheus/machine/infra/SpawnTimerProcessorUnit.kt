/*
 * Creates a timer processor machine for one processor unit in the given scope and registers it
 * under its id through the supplied callback. Its context holds the spawning context's app-global
 * state and the optional channel name. It also holds the unit's delay-timer and clear-delay-timer
 * event bindings, each with its after-event counterpart.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerContext
import com.quasatra.app.morpheus.machine.processorunit.timer.TimerMachine
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import kotlinx.coroutines.CoroutineScope

internal suspend fun spawnTimerProcessorUnit(
    id: String,
    thisSpawnProcessorUnit: ContextBase,
    processorChannelName: String?,
    unit: ProcessorUnit,
    addToProcessorUnits: (id: String, processorUnit: DCMachine<*>) -> Unit,
    scope: CoroutineScope
) {
    // The cast on bindDelayTimerEvent smart-casts unit for the following fields; any other unit
    // type throws ClassCastException.
    val context = TimerContext(id = id,
        appGlobal = thisSpawnProcessorUnit.appGlobal,
        channel = processorChannelName,
        bindDelayTimerEvent = (unit as TimerProcessorUnit).bindDelayTimerEvent,
        bindDelayTimerAfterEvent = unit.bindDelayTimerAfterEvent,
        bindClearDelayTimerEvent = unit.bindClearDelayTimerEvent,
        bindClearDelayTimerAfterEvent = unit.bindClearDelayTimerAfterEvent
        )
    addProcessorUnit(
        addToProcessorUnits,
        id,
        TimerMachine.create(context, scope)
    )
}
