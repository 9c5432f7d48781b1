/*
 * Runs when a subscriber job finishes. On cancellation it looks up the entry's key in
 * subscribeDetails and removes that subscription's listener from its channel on the app-global
 * event emitter. Any other outcome, including normal completion with a null exception, is only
 * logged at verbose level, tagged with from.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.EventPayload
import java.util.concurrent.CancellationException

// Completion handler of a subscriber job: drops the listener on cancellation, logs anything else.
internal class SubscriberFailureHandler(
    private val subscribeDetails: Map<String, SubscribeUnit>,
    private val entry: Map.Entry<String, SubscribeUnit>,
    private val thisGetSubscriberMap: ContextBase,
    private val from: String?
) : (Throwable?) -> Unit {

    override fun invoke(exception: Throwable?) {

        if (exception is CancellationException) {
            val listener: ((EventPayload) -> Unit)? = subscribeDetails[entry.key]?.listener
            val channel = subscribeDetails[entry.key]?.channel
            // Unsubscribing needs both the listener and the channel, so a missing key or either
            // value being null skips it.
            if (listener != null && channel != null) {
                thisGetSubscriberMap.appGlobal.eventEmitter.unsubscribeWithChannel(channel, listener)
            }
        } else {
            DCLogger.log(LogLevel.Verbose) { "FunctionMachine($from): $exception" }
        }
    }
}
