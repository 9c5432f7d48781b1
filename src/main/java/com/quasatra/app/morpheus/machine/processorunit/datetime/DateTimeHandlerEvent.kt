/*
 * Defines the one date-time event; its type is the GET_UNIX_TIMESTAMP name.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonObject as ActionPayload

/// Events
sealed class DateTimeHandlerEvent: DCEvent() {
    data class GetUnixTimestamp(val dp: ActionPayload): DateTimeHandlerEvent() {
        override val type = DateTimeHandlerEventType.GET_UNIX_TIMESTAMP.name
        /**
         * This as cast throws when the event is constructed if dp is not a Map.
         */
        override val payload = dp as Map<String, Any>
    }
}
