/*
 * Wraps composable content in a clickable Box and publishes the element's context through
 * LocalElementWrapperContext so nested content can read it. On click, any configured click events
 * fire first, with tracking data, and the element's href is followed only after they report
 * completion. When no click events exist, the href is followed at once. A tap first runs the
 * wrapper's onTap (an accordion's or dropdown's own toggle). The click handler uses the event,
 * UI-state, anchor and navigation locals read when the wrapper is composed.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.modifier.dcClick
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalAnchorListener
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel

import kotlinx.coroutines.launch


import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * Shared fallback, used both as the parameter default and as the composition local's default, so
 * content outside any wrapper reads this same instance.
 */
val defaultElementWrapperContext = ElementWrapperContext("", null, null)

val LocalElementWrapperContext =
    compositionLocalOf<ElementWrapperContext> { defaultElementWrapperContext }

/**
 * ElementWrapper works as HOC. It's used to wrap all the composable inside
 * it with Box component and perform click operation based on anchor link and
 * click event
 */

@Composable
 fun ElementWrapper(
    elementWrapperContext: ElementWrapperContext = defaultElementWrapperContext,
    onTap: () -> Unit = {},
    content: @Composable () -> Unit
) {
    //Get composition local data
    val localEventHandler = LocalEventContext.current
    val state = LocalComponentUIState.current
    val localAnchorListener = LocalAnchorListener.current
    val localNavigator = LocalNavigationContext.current

    // CoroutineScope for navigation
    val coroutineScope = rememberCoroutineScope()
    // click handler function saved across recompositions
    val clickHandler = remember(localEventHandler, state, localAnchorListener, localNavigator, coroutineScope) {
        { context: ElementWrapperContext ->
            DCLogger.log(LogLevel.Verbose) {
                "ElementWrapper click: $context, component: ${state.componentNameSpace}"
            }

            // Click events take priority over navigation, which is deferred to their completion
            // callback.
            if (context.event?.clickEvents != null) {
                //trigger click event
                var trackingData =
                    WrapperUtils.getTrackingData(state.componentNameSpace, context.hrefValue)
                val actionPayload = context.event.actionPayload
                if (actionPayload != null) {
                    // merge: values of the action payload win, missing (null) ones come from the
                    // tracking data, key by key
                    trackingData = JsonObject(trackingData + actionPayload.filterValues { it !is JsonNull })
                }
                // The merged data is wrapped in a new JsonObject before it reaches the event handler.
                WrapperUtils.triggerClickEvent(
                    localEventHandler,
                    context.event.clickEvents,
                    JsonObject(trackingData),
                    awaitEventCallback = {
                        DCLogger.log(LogLevel.Verbose) { "ElementWrapper click event completed" }
                        coroutineScope.launch {
                            // A null href becomes an empty string here, the same as on the direct
                            // path below.
                            WrapperUtils.handleHref(
                                context.hrefValue ?: "",
                                localAnchorListener,
                                localNavigator
                            )
                        }

                    }
                )
            } else {
                // no click event: only follow the href
                WrapperUtils.handleHref(context.hrefValue ?: "", localAnchorListener, localNavigator)
            }
        }
    }
    // Nested content reads the nearest enclosing wrapper's context.
    CompositionLocalProvider(
        value = LocalElementWrapperContext provides elementWrapperContext
    ) {
        Box (
            modifier = Modifier.dcClick {
                onTap()
                // Passes the current parameter value rather than a remembered one, so a changed
                // context still reaches the handler.
                clickHandler(elementWrapperContext)
            }
        ) {
            content()
        }
    }
}
