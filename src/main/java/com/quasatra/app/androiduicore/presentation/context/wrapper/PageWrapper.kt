/*
 * Wraps page content so that, when the wrapper first enters composition, it serializes the current
 * page's configuration and announces it on the app-wide event emitter, then renders the content
 * unchanged. Page and app state come from composition locals read during composition. The
 * serializing and publishing run in a coroutine, so the content is drawn without waiting for them.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalPageContext
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

@Composable
fun PageWrapperContextProvider(content: @Composable () -> Unit) {
    val localAppGlobal = LocalAppGlobal.current
    val localPageContext = LocalPageContext.current

    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, the effect runs only when the wrapper enters composition, so the page context
    // read at that point is the one published; later changes to it do not publish again.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Serialize the current page config so it can be published as the ready event's data
            val configRaw: JsonElement = when (val pageConfig = localPageContext.pageContext?.config) {
                is PageConfig.PageRelatedType -> {
                    json.encodeToJsonElement(DCReadPageRelatedTypeRaw.serializer().nullable, pageConfig.value)
                }
                is PageConfig.RouteRelatedType -> {
                    json.encodeToJsonElement(DCReadRouteRelatedTypeRaw.serializer().nullable, pageConfig.value)
                }
                is PageConfig.PageTagRelatedType -> {
                    json.encodeToJsonElement(DCReadTagRelatedTypeRawData.serializer().nullable, pageConfig.value)
                }
                // Reached when there is no page context or the page context has no config.
                null -> {
                    JsonNull
                }
            }

            // A config whose value is null also serializes to JsonNull through the nullable
            // serializer, so both that case and a missing config skip publishing and are only
            // logged.
            if (configRaw != JsonNull) {
                localAppGlobal.eventEmitter.publish(
                    "app.body",
                    EventPayload(
                        "UI_CONTENT_READY",
                        mapOf("data" to configRaw)
                    )
                )
            } else {
                DCLogger.log(LogLevel.Verbose) {"[UICORE] PageWrapperContextProvider configRaw go wrong $configRaw"}
            }
        }
    }

    // Content is composed right away, whether or not the ready event has been published yet.
    content()
}
