/*
 * An event on its way through the bus, with the channel it was published on.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

data class EventHolder(val channelName: String, val event: EventPayload)
