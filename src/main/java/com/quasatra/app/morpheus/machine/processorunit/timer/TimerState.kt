/*
 * States of a timer unit: subscribing, ready, or waiting out a delay.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

sealed class TimerState {
    data object Initializing : TimerState()
    data object Ready : TimerState()
    data class Delaying(val delayTime: Double) : TimerState()
}
