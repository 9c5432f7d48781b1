/*
 * Serializable holder for the delay a timer event asks for.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import kotlinx.serialization.Serializable

@Serializable
data class TimerData(val delayTime: Double)
