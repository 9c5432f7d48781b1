/*
 * Wraps composable content in a clickable Box and publishes the given ComponentWrapperContext to
 * descendants through LocalComponentWrapperContext. A tap runs a remembered handler that reads the
 * context's event and href. When click events exist, it builds tracking data, merges it with the
 * event's actionPayload, triggers the events and then handles the href in a coroutine. Otherwise
 * it handles the href directly. The event, anchor and navigation locals and the coroutine scope
 * are read during composition and captured by that handler.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.dcClick
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

import kotlinx.coroutines.launch


import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Fallback context with all three fields null, used when no ComponentWrapperContext is provided
 * above.
 */
val defaultComponentWrapperContext = ComponentWrapperContext(null, null, null)
val LocalComponentWrapperContext: ProvidableCompositionLocal<ComponentWrapperContext> =
    compositionLocalOf { defaultComponentWrapperContext }

@Composable
fun ComponentWrapper(
    context: ComponentWrapperContext = defaultComponentWrapperContext,
    content: @Composable () -> Unit,
) {
    val eventContext = LocalEventContext.current
    val anchorListener = LocalAnchorListener.current
    val navigator = LocalNavigationContext.current
    val coroutineScope = rememberCoroutineScope()

    // Remembered click handler for the wrapped component
    val dcClick = remember(eventContext, anchorListener, navigator, coroutineScope) {
        { wrapperContext: ComponentWrapperContext ->
            DCLogger.log(LogLevel.Verbose) { "ComponentWrapper clicked: $wrapperContext" }

            // Trigger click events if present; otherwise just handle the href.
            val event = wrapperContext.event
            val clickEvents = event?.clickEvents
            // Both the event and its clickEvents must be non-null to take the tracking path;
            // otherwise only the href is handled.
            if (event != null && clickEvents != null) {
                // Logic for computing trackingData based on componentNamespace
                val trackingData = WrapperUtils.getTrackingData(
                    wrapperContext.componentNamespace,
                    wrapperContext.hrefValue
                )

                // If there is an actionPayload, its values win key by key; keys it lacks or holds as
                // null keep the tracking data's value.
                val finalData = event.actionPayload?.let { actionPayload ->
                    trackingData + actionPayload.filterValues { it !is JsonNull }
                } ?: trackingData

                val finalActionPayload = JsonObject(finalData)

                WrapperUtils.triggerClickEvent(
                    localEventHandler = eventContext,
                    eventNames = clickEvents,
                    trackingData = finalActionPayload
                ) {
                    DCLogger.log(LogLevel.Verbose) { "ComponentWrapper click events triggered" }

                    // The href is handled only from the completion callback, after the events
                    // fire. The scope is tied to this composition, so the launch is cancelled if
                    // the wrapper leaves it.
                    coroutineScope.launch {
                        WrapperUtils.handleHref(
                            hrefValue = wrapperContext.hrefValue.orEmpty(),
                            localAnchorListener = anchorListener,
                            localNavigator = navigator
                        )
                    }
                }
            } else {
                // A null hrefValue is passed on as an empty string.
                WrapperUtils.handleHref(
                    hrefValue = wrapperContext.hrefValue.orEmpty(),
                    localAnchorListener = anchorListener,
                    localNavigator = navigator
                )
            }
        }
    }

    // Descendants read this wrapper's context through LocalComponentWrapperContext.
    CompositionLocalProvider(
        LocalComponentWrapperContext provides context
    ) {
        Box(
            modifier = Modifier.dcClick { dcClick(context) }  // First: Add Modifier.dcClick()
        ) {
            content()  // Second: Render the content inside Box
        }
    }
}
