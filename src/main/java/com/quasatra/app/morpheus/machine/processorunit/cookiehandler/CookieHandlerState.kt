/*
 * States of a cookie unit: subscribing, then ready for its events.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

sealed class CookieHandlerState {
    data object Initializing : CookieHandlerState()
    data object Ready : CookieHandlerState()
}
