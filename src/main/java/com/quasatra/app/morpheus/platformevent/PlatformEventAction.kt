/*
 * A bridge from a dynamic page to the native app: the event it listens for on its channel, how it
 * reads the event's payload, and what it hands the native side.
 */
package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.model.EventPayload

interface PlatformEventAction<T> {
    val channel: String
    val eventName: String
    val executor: (T) -> Unit
    val payloadParser: (EventPayload) -> T?
}
