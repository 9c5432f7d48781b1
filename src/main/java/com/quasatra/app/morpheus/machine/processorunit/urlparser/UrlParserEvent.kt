/*
 * Defines the three URL-parser events. Each one wraps an ActionPayload and returns it as its
 * payload, tagged with a fixed type string.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonObject as ActionPayload

sealed class UrlParserEvent() : DCEvent() {
    data class EncodeUriComponent(
        val dp: ActionPayload
    ) :
        UrlParserEvent() {
        /**
         * These type strings match the UrlParserEventType entry names, so UrlParserEventType.from
         * can turn an event's type back into its enum entry.
         */
        override val type: String
            get() = "ENCODE_URI_COMPONENT"
        override val payload
            get() = dp
    }

    data class ReplaceLink(
        val dp: ActionPayload
    ) :
        UrlParserEvent() {
        override val type
            get() = "REPLACE_LINK"
        override val payload
            get() = dp
    }

    data class GetQueryString(
        val dp: ActionPayload
    ) : UrlParserEvent() {
        override val type
            get() = "GET_QUERY_STRING"
        override val payload
            get() = dp
    }
}
