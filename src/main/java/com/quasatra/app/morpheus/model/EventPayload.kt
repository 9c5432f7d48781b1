/*
 * An event on the bus: its type, its payload ("$dp" holds the data a page sends), an id, the
 * context it came from and when it was made.
 */
package com.quasatra.app.morpheus.model

import java.util.UUID

data class EventPayload(
    val type: String,
    val payload: Map<String, Any?> = emptyMap(),
    val id: String = UUID.randomUUID().toString(),
    val context: Any? = null,
    val time: Long = System.currentTimeMillis(),
)
