/*
 * States of a timer unit: subscribing, ready, or waiting out a delay.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

sealed class TimerState {
    data object Initializing : TimerState()
    /** afterEvent: the after-event of the delay that has just ended or been cleared, published on entry. */
    data class Ready(val afterEvent: String? = null) : TimerState() {
        override fun toString() = "Ready"
    }
    /** since tells two delays of the same length apart, so a new set event starts the delay over. */
    data class Delaying(val delayTime: Double, val since: Long = System.nanoTime()) : TimerState()
}
