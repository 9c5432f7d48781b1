/*
 * The engine's event bus: events are published on a channel and reach the listeners subscribed to
 * that channel for their type (or "*"). The subscribe calls suspend while they collect.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

abstract class IEventEmitter {
    abstract suspend fun publish(channelName: String, event: EventPayload)

    abstract fun showChannelInfo()

    abstract suspend fun subscribeAll(callback: (EventPayload) -> Unit)

    abstract suspend fun subscribeWithChannel(
        channel: String,
        option: SubscribeOption,
        callback: (EventPayload) -> Unit
    )

    abstract suspend fun subscribeWithoutReplay(
        channelName: String,
        option: SubscribeOption,
        listener: (EventPayload) -> Unit
    )

    abstract fun unsubscribeWithChannel(channelName: String, callback: (EventPayload) -> Unit)

    /** Forgets every listener of the channel, so events on it are dropped. */
    abstract fun removeChannel(channelName: String)

    suspend fun subscribe(callback: (EventPayload) -> Unit) = subscribeAll(callback)

    /** Every event of the channel. */
    suspend fun subscribeWithChannel(channel: String, callback: (EventPayload) -> Unit) =
        subscribeWithChannel(channel, SubscribeOption(), callback)
}
