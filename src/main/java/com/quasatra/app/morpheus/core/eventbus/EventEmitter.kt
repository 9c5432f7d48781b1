/*
 * Routes event payloads from publishers to listeners registered per channel name, using shared
 * flows inside one app-wide object. Subscribers first record their target event types in
 * channelListener, then collect from a shared flow and filter by channel and type. publish
 * consults that registry: an event goes out only if some registered listener on its channel
 * targets its type or the wildcard "*". Each event is emitted once into eventFlow and also relayed
 * into eventFlowNoReplay, so both kinds of subscriber see it. Unsubscribing edits only the
 * registry.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platform
import io.ktor.util.collections.ConcurrentMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

object EventEmitter : IEventEmitter() {

    /**
     * With replay left at its default of zero and an effectively unbounded extra buffer, emit
     * hands events to slow collectors without suspending the publisher in practice, while
     * subscribers that start later never receive past events.
     */
    private val eventFlow = MutableSharedFlow<EventHolder>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    // Relays every event of eventFlow into a flow without buffer, each emit in its own coroutine
    private val eventFlowNoReplay = MutableSharedFlow<EventHolder>().also { flow ->
        appScope.launch {
            eventFlow.collect {
                appScope.launch {
                    // The relay flow has no buffer, so its emit waits until every current
                    // collector takes the event; launching per event keeps that wait from stalling
                    // the collector of eventFlow.
                    flow.emit(it)
                }
            }
        }
    }

    /**
     * Maps a channel name to the target event lists of its subscribers; publish reads it as a
     * gate, and an absent key means events on that channel are dropped. Units register from several
     * threads at once, so entries and their lists are made and grown atomically.
     */
    internal val channelListener: ConcurrentMap<String, MutableList<EventFlowHolder>> = ConcurrentMap()

    override suspend fun publish(channelName: String, event: EventPayload) {

        DCLogger.log(
            LogLevel.Info
        ) {
            "[KERNEL] EventEmitter before publish eventName: ${event.type}, eventId: ${event.id}, in channelName = $channelName, payload = ${event.payload}, context = ${event.context}, time = ${event.time}"
        }

        // For example, one listener on "a" with targets ["*"] lets publish("a", event of type "x")
        // through, while a publish on a channel with no entry emits nothing.
        channelListener[channelName]?.let { channelListeners ->
            channelListeners.forEach { listener ->
                listener.targetEvents.forEach { targetEvent ->
                    if (targetEvent == "*" || targetEvent == event.type) {
                        eventFlow.emit(EventHolder(channelName, event))
                        // Returning after the first match makes sure an event is emitted once,
                        // however many registered listeners accept it.
                        return
                    }
                }
            }
        }
    }

    override fun showChannelInfo() {

        DCLogger.log(
            LogLevel.Debug
        ) {
            "[KERNEL] ===================== channel info ====================="
        }

        channelListener.entries.forEach {
            DCLogger.log(
                LogLevel.Debug
            ) {
                "[KERNEL] ${it.key}"
            }
            it.value.forEach { eventFlowHolder ->
                DCLogger.log(
                    LogLevel.Debug
                ) {
                    "[KERNEL]\t - " + eventFlowHolder.targetEvents + ", listener:" + eventFlowHolder.listener.hashCode()
                }
            }
        }
    }

    override suspend fun subscribeAll(callback: (EventPayload) -> Unit) {
        eventFlow.collectLatest {
            callback(it.event)
        }.runCatching {
            DCLogger.log(
                LogLevel.Error
            ) {
                "[KERNEL] Error occurred while collecting events from channel"
            }
        }
    }

    override suspend fun subscribeWithChannel(
        channelName: String,
        option: SubscribeOption,
        listener: (EventPayload) -> Unit
    ) {

        DCLogger.log(
            LogLevel.Info
        ) {
            "[KERNEL] EventEmitter before subscribeWithChannel channelName = $channelName, listener = ${listener.hashCode()}, from = ${option.from}"
        }

        // The registry entry is added before collection starts, because collect on a shared flow
        // suspends this caller until its coroutine is cancelled.
        synchronized(channelListener) {
            channelListener.computeIfAbsent(channelName) {
                CopyOnWriteArrayList()
            }.also { list ->
                list.add(EventFlowHolder(targetEvents = option.targetEvents, listener = listener))
            }
        }

        // Each subscriber repeats the channel and type match itself, since eventFlow carries
        // events for every channel.
        eventFlow.filter {
            it.channelName == channelName && (option.targetEvents.any { targetEvent ->
                targetEvent == it.event.type || targetEvent == "*"
            })
        }.collect { event ->
            DCLogger.log(
                LogLevel.Debug
            ) {
                "[KERNEL] EventEmitter collect channelName: [$channelName] and channel listener size: [${channelListener[channelName]?.size ?: 0}], \n event holder: ${event.event}, \n listener hashCode: ${listener.hashCode()}"
            }
            listener(event.event)
        }.runCatching {
            DCLogger.log(
                LogLevel.Error
            ) {
                "[KERNEL] Error occurred while collecting events from channel"
            }
        }
    }

    override suspend fun subscribeWithoutReplay(channelName: String, option: SubscribeOption, listener: (EventPayload) -> Unit) {

        synchronized(channelListener) {
            channelListener.computeIfAbsent(channelName) {
                CopyOnWriteArrayList()
            }.also { list ->
                list.add(EventFlowHolder(targetEvents = option.targetEvents, listener = listener))
            }
        }


        // Listeners here receive events through the relay, so they see only events emitted after
        // they began collecting.
        eventFlowNoReplay.filter {
            it.channelName == channelName && (option.targetEvents.any { targetEvent ->
                targetEvent == it.event.type || targetEvent == "*"  // Wildcard for all events
            })
        }.collect { event ->
            listener(event.event)
        }.runCatching {
            DCLogger.log(
                LogLevel.Error
            ) {
                "[KERNEL] Error occurred while collecting events from channel"
            }
        }
    }


    override fun removeChannel(channelName: String) {
        channelListener.remove(channelName)
    }

    override fun unsubscribeWithChannel(channelName: String, listener: (EventPayload) -> Unit) {

        DCLogger.log(
            LogLevel.Info
        ) {
            "[KERNEL] EventEmitter before unsubscribeWithChannel channelName = $channelName listener = ${listener.hashCode()}"
        }

        // Listeners are matched by lambda equality, so the caller must pass the same function
        // instance it subscribed with; the collecting coroutine keeps running until its caller
        // cancels it.
        channelListener[channelName]?.let { list ->
            list.removeAll { it.listener == listener }
            // Dropping an emptied list removes the channel key, so later publishes on that channel
            // emit nothing; the lock keeps a subscriber from adding to the list in between.
            synchronized(channelListener) {
                if (list.isEmpty()) {
                    channelListener.remove(channelName, list)
                }
            }
        }

        if (platform.isDebugBuild()) {
            showChannelInfo()
        }
    }
}
