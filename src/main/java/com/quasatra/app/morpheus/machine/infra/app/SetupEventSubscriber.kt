/*
 * Suspend block that registers machine.eventListener with the given emitter. It uses the machine's
 * channelName both as the channel argument and inside SubscribeOption, so the machine listens on
 * the same channel it publishes to.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import kotlinx.coroutines.CoroutineScope

/**
 * Subscribes the machine's event listener to its own channel.
 */
internal class SetupEventSubscriber(
    private val emitter: IEventEmitter,
    private val machine: AppStateMachine
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used, and the listener is read from the machine each time the
        // block runs.
        emitter.subscribeWithChannel(
            machine.channelName,
            SubscribeOption(channelName = machine.channelName),
            machine.eventListener
        )
    }
}
