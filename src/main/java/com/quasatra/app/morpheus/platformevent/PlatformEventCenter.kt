/*
 * Holds the registered platform actions. Each one listens on the engine's event bus for its event
 * on its channel, and hands the parsed payload (when there is one) to its executor.
 */
package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlatformEventCenter(private val appGlobal: AppGlobal) {
    private val registered = mutableListOf<Pair<PlatformEventAction<*>, Pair<(EventPayload) -> Unit, Job>>>()

    fun <T> registerAction(action: PlatformEventAction<T>) {
        val listener: (EventPayload) -> Unit = { event ->
            try {
                action.payloadParser(event)?.let(action.executor)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "[PLATFORM] ${action.eventName} failed, error = $e" }
            }
        }
        // Undispatched, so the listener is subscribed when this returns.
        val job = appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            appGlobal.eventEmitter.subscribeWithChannel(action.channel, SubscribeOption(listOf(action.eventName)), listener)
        }
        synchronized(registered) { registered += action to (listener to job) }
    }

    fun unregisterAllActions() {
        synchronized(registered) {
            registered.forEach { (action, subscription) ->
                appGlobal.eventEmitter.unsubscribeWithChannel(action.channel, subscription.first)
                subscription.second.cancel()
            }
            registered.clear()
        }
    }
}
