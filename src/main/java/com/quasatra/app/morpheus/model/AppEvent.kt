/*
 * Defines the closed set of app-level events. Each one supplies a type string and a payload map
 * for the DCEvent base, so callers can match on the subclass or on the type text.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

sealed class AppEvent : DCEvent() {

    object AllResourceReady : AppEvent() {
        override val type: String
            get() = "ALL_RESOURCE_READY"
        /**
         * The getter builds a fresh empty map on every read.
         */
        override val payload: Map<String, Any?>
            get() = mapOf()
    }

    object OnReadyToPublish : AppEvent() {
        override val type: String
            get() = "ON_READY_TO_PUBLISH"
        override val payload: Map<String, Any?>
            get() = mapOf()
    }

    object Refetch : AppEvent() {
        override val type: String
            get() = "REFETCH"
        override val payload: Map<String, Any?>
            get() = mapOf()
    }

    /**
     * Because data is var and the payload is built on each read, the payload always reflects the
     * current data.
     */
    data class GetInitConfigDone(var data: DCReadInitConfigTypeRaw?) : AppEvent() {
        override val type: String
            get() = "done.invoke.getInitConfig"
        override val payload: Map<String, Any?>
            get() = mapOf(
                "data" to data
            )
    }

    data class GetInitConfigError(var error: Any) : AppEvent() {
        override val type: String
            get() = "error.platform.getInitConfig"
        override val payload: Map<String, Any?>
            get() = mapOf(
                "error" to error
            )
    }

    /**
     * Shares its type string with GetInitConfigError, so any code that dispatches by type text
     * treats the two alike.
     */
    data class Error(var error: Any) : AppEvent() {
        override val type: String
            get() = "error.platform.getInitConfig"
        override val payload: Map<String, Any?>
            get() = mapOf(
                "error" to error
            )

    }
}
