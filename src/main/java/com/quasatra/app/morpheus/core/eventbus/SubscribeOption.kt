/*
 * What a subscriber listens for: the event types (all, "*", when none are given) and who
 * subscribes.
 */
package com.quasatra.app.morpheus.core.eventbus

class SubscribeOption(events: List<String>? = null, val channelName: String? = null) {
    val targetEvents: List<String> = events ?: listOf("*")

    val from: String?
        get() = channelName
}
