/*
 * A processor unit that sets and clears a delay timer on its events.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

@Serializable
data class TimerProcessorUnit(
    override val type: String = "timer",
    val bindDelayTimerEvent: String? = null,
    val bindDelayTimerAfterEvent: String? = null,
    val bindClearDelayTimerEvent: String? = null,
    val bindClearDelayTimerAfterEvent: String? = null,
) : ProcessorUnit()
