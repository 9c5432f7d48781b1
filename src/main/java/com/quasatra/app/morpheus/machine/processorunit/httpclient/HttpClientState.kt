/*
 * Closed set of states for an HTTP client unit.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import kotlinx.serialization.json.JsonElement

sealed class HttpClientState {

    data object Initializing : HttpClientState()
    data object Ready : HttpClientState()

    /**
     * Only state that carries a value, which may be null.
     */
    data class Processing(val dp: JsonElement?) : HttpClientState()
    data object Failure : HttpClientState()

}
