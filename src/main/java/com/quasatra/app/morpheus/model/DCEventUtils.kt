/*
 * Turns the payloads that arrive on the event bus into the machines' own event types, by their
 * type text; a payload that names no event of the machine gives null.
 */
package com.quasatra.app.morpheus.model

object DCEventUtils {
    fun createAppEvent(event: EventPayload): AppEvent? = when (event.type) {
        AppEvent.Refetch.type -> AppEvent.Refetch
        AppEvent.AllResourceReady.type -> AppEvent.AllResourceReady
        AppEvent.OnReadyToPublish.type -> AppEvent.OnReadyToPublish
        else -> null
    }
}
