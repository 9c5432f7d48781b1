/*
 * Timer event kinds, with lookup from a string.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

enum class TimerEventType {
    SET_DELAY_TIMER, CLEAR_DELAY_TIMER;

    companion object {
        /**
         * Matches case-insensitively; null or unknown names give null.
         */
        fun from(event: String?): TimerEventType? = entries.find { it.name.equals(event, ignoreCase = true) }
    }

}
