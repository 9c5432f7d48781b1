/*
 * Names the event kinds the URL parser accepts.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

enum class UrlParserEventType {
    ENCODE_URI_COMPONENT,
    REPLACE_LINK,
    GET_QUERY_STRING;
    companion object{
        /**
         * Returns null for a null or unknown name. Case is ignored, so "get_query_string" gives
         * GET_QUERY_STRING.
         */
        fun from(event: String?) = UrlParserEventType.entries.find { it.name.equals(event, ignoreCase = true) }
    }
}
