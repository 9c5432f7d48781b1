/*
 * Suspend block that sends an EventPayload of "READY" through the shared event emitter on the
 * machine's channelName.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the `READY` event on the machine's channel.
 */
internal class PublishReadyData(
    private val machine: AppStateMachine
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The emitter and the channel name are read from the machine each time the block runs;
        // they are not captured when it is built.
        val eventEmitter = machine.context.appGlobal.eventEmitter
        eventEmitter.publish(
            machine.channelName,
            EventPayload("READY"),
        )
    }
}
