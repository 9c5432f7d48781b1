/*
 * Helpers for link-like components. They build tracking payloads from a dotted component
 * namespace, send an href either to an in-page anchor listener or to the navigator, and forward a
 * click to an event handler. The object built by getTrackingData is the kind of data
 * triggerClickEvent attaches to the event.
 */
package com.quasatra.app.androiduicore.presentation.context.wrapper

import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.hoc.event.EventAttr
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

object WrapperUtils {
    // ユーザーアクションのトラッキングに使う
    fun getTrackingData(
        componentNamespace: String?,
        hrefValue: String?
    ): JsonObject {
        val componentsArray = componentNamespace?.split(".")
        val moduleName = componentsArray?.get(0)
        // The first segment is the module and the last is the component, so "shop.cart.Button"
        // gives "shop" and "Button". A single segment such as "shop" gives an empty component
        // name, and a null namespace leaves both values null.
        val componentName = if (componentsArray?.size == 1)
            "" 
        else
            componentsArray?.let { it[it.lastIndex] }
        return mapOf(
                "moduleName" to moduleName,
                "componentName" to componentName,
                "link" to hrefValue
            ).toJsonElement().jsonObject
    }

    fun handleHref(
        hrefValue: String,
        localAnchorListener: (returnValue: String) -> Unit,
        localNavigator: NavigationContext,
    ) {
        val value = hrefValue
        if (value.isBlank()) {
            return
        }
        // "#intro" passes "intro" to the anchor listener, and a bare "#" passes an empty string.
        if (value.startsWith("#")) {
            val index = value.indexOf("#")
            val anchorID = if (index != -1) value.substring(index+1) else ""
            localAnchorListener(anchorID)
        } else if (value.startsWith("http")) {
            localNavigator.navigate(NavigationInfo(value))
        } else {
            DCLogger.log(LogLevel.Warn) { "[UICORE] DCHref hrefValue exist something unexpected, hrefValue = $value" }
        }
    }
    
    fun triggerClickEvent(
        localEventHandler: (em: List<String>?, eventAttr: EventAttr, awaitEventCallback: () -> Unit) -> Unit,
        eventNames: List<String>?,
        trackingData: JsonObject?,
        awaitEventCallback: () -> Unit = {}
    ) {
        // The event attribute carries only the tracking data, with previous actions and events set
        // to null. The callback, which does nothing by default, is passed through unchanged.
        localEventHandler(
            eventNames,
            EventAttr(
                data = trackingData,
                previousActions = null,
                previousEvents = null
            ),
            awaitEventCallback
        )
    }
}
