/*
 * Names a data-store listener's coroutine: the channel it listens to and who subscribed.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class EventIdentifier(val channel: String, val from: String?) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<EventIdentifier>

    override fun toString() = "EventIdentifier($channel, $from)"
}
