/*
 * Suspending helper that connects an AppStateMachine to an IEventEmitter, so it must be called
 * from a coroutine.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption

// Subscribes the machine's event listener to the "system" topic on the machine's own channel.
suspend fun subscribeToSystemEvents(
    emitter: IEventEmitter,
    machine: AppStateMachine
) {
    // Only channelName is passed to SubscribeOption; any other options keep their defaults.
    emitter.subscribeWithChannel(
        "system",
        SubscribeOption(
            channelName = machine.channelName
        ),
        machine.eventListener
    )
}
