/*
 * How a tap reaches the engine: LocalEventContext takes the element's click event names, the
 * event attributes (the tracking data) and a callback to run once the events are out. The host
 * provides one that publishes each event on the app's event bus; the default only runs the
 * callback.
 */
package com.quasatra.app.androiduicore.presentation.hoc.event

import androidx.compose.runtime.compositionLocalOf
import kotlinx.serialization.json.JsonObject

data class EventAttr(
    val data: JsonObject?,
    val previousActions: List<String>?,
    val previousEvents: List<String>?,
)

val LocalEventContext =
    compositionLocalOf<(List<String>?, EventAttr, () -> Unit) -> Unit> {
        { _, _, awaitEventCallback -> awaitEventCallback() }
    }
