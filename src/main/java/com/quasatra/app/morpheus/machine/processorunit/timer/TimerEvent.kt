/*
 * Defines the two timer events, each reporting its TimerEventType name as type and its data as a
 * string-keyed payload map.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

import com.quasatra.app.morpheus.model.DCEvent

sealed class TimerEvent : DCEvent() {

    data class SetDelayTimer(val dp: TimerData) : TimerEvent() {
        override val type: String
            get() = TimerEventType.SET_DELAY_TIMER.name

        /**
         * Exposes the delay under the key delayTime.
         */
        override val payload: Map<String, Any>
            get() = mapOf(
                "delayTime" to dp.delayTime
            )
    }

    data object ClearDelayTimer : TimerEvent() {
        override val type: String
            get() = TimerEventType.CLEAR_DELAY_TIMER.name

        /**
         * Clearing carries no data, so the payload is always empty.
         */
        override val payload: Map<String, Any>
            get() = mapOf()
    }
}
