/*
 * A state machine that takes its events from the engine's event bus: it subscribes on its channel,
 * turns each bus event into its own event type and dispatches it.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.model.EventPayload

interface DCEventSubscriber<E> {
    val channelName: String

    fun clearEventSubscriber()

    fun setupEventSubscriber(eventEmitter: IEventEmitter)

    suspend fun dispatchEvent(event: EventPayload)

    suspend fun dispatchEvent(event: E)
}
