/*
 * Groups a channel, a payload listener and a suspending function to run.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.model.EventPayload

data class SubscribeUnit(
    val channel: String,
    val listener: (EventPayload) -> Unit,
    val executeFun: suspend () -> Unit
)
