/*
 * The context of a timer unit: its channel and the events that set and clear its delay timer.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

data class TimerContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channel: String? = null,
    val bindDelayTimerEvent: String? = null,
    val bindDelayTimerAfterEvent: String? = null,
    val bindClearDelayTimerEvent: String? = null,
    val bindClearDelayTimerAfterEvent: String? = null,
) : ContextBase()
