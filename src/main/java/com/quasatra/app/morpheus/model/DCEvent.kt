/*
 * An event that a machine takes: its type and payload.
 */
package com.quasatra.app.morpheus.model

abstract class DCEvent {
    abstract val type: String
    abstract val payload: Map<String, Any?>
}
