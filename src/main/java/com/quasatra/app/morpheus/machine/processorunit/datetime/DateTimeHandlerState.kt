/*
 * States of a date-time unit: subscribing, then ready for its event.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

sealed class DateTimeHandlerState {
    data object Initializing : DateTimeHandlerState()
    data object Ready : DateTimeHandlerState()
}
