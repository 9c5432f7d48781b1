/*
 * A registered listener and the event types it takes.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

data class EventFlowHolder(val targetEvents: List<String>, val listener: (EventPayload) -> Unit)
