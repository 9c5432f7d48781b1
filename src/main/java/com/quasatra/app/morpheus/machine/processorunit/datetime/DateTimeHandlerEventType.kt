/*
 * Names date-time event types; from matches case-insensitively, returning null when nothing
 * matches.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

enum class DateTimeHandlerEventType {
    GET_UNIX_TIMESTAMP;

    companion object {
        fun from(event: String): DateTimeHandlerEventType? = entries.firstOrNull { it.name.equals(event, ignoreCase = true) }
    }
}
