/*
 * Maps an event string to the constant with the same name, ignoring case; null or unknown input
 * gives null.
 */
package com.quasatra.app.morpheus.model

enum class AppEventType {
    REFETCH,
    ALL_RESOURCE_READY;

    companion object {
        fun from(event: String?): AppEventType? {
            return entries.firstOrNull { it.name.equals(event, ignoreCase = true) }
        }
    }
}
