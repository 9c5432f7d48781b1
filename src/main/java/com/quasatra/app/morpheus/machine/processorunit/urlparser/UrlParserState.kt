/*
 * States of a URL parser unit: subscribing, then ready for its events.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

sealed class UrlParserState {
    data object Initializing : UrlParserState()
    data object Ready : UrlParserState()
}
