/*
 * Renders a component from a JSON config, whose template is given inline under deps, and checks
 * which elements appear, how the grid arranges them and where a button tap is sent. The
 * ComponentContext carries the config, and DCComponent is composed inside the AppGlobal provider
 * and an anchor container. The click is then heard by subscribing to the component's channel
 * "cells" through EventEmitter.
 */
package com.quasatra.app.androiduicore

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentUIState
import com.quasatra.app.androiduicore.presentation.infra.component.DCComponent
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleMainUntil
import java.util.Collections

/** How a component's template and data become the elements on screen, and where its taps go. */
@RunWith(RobolectricTestRunner::class)
class ComponentTreeTest {
    /**
     * Shared prefix for the component and template schema ids.
     */
    private val schema = "https://schema.shop.example/2023-06"
    /**
     * The template's "box" column holds the grid "cells" and the "row". The grid lists a, b, c and
     * gone, and the data gives the grid two columns. "gone" has visible false, and "unplaced" has
     * data and a template node that no other node references. The button "buy" takes "buyLabel" as
     * its content and sends CLICK when tapped.
     */
    private val config = json.decodeFromString(DCReadComponentRelatedTypeRaw.serializer(), """{
      "component": {"schema": "$schema/component", "_id": "c", "name": "Cells", "templateId": "t", "channelName": "cells",
        "processorIds": [], "properties": {},
        "data": {"cells": {"elementType": "Grid", "column": 2}, "a": {"elementType": "Text", "value": "A"},
          "b": {"elementType": "Text", "value": "B"}, "c": {"elementType": "Text", "value": "C"},
          "gone": {"elementType": "Text", "value": "Gone", "visible": false}, "unplaced": {"elementType": "Text", "value": "Unplaced"},
          "buy": {"elementType": "Button", "clickEvents": ["CLICK"]}, "buyLabel": {"elementType": "Text", "value": "Buy"}}},
      "deps": {"t": {"schema": "$schema/template", "_id": "t", "areasTemplate": [["main"]], "area": {"main": {"content": "box"}},
        "content": {"box": {"elementType": "Column", "content": ["cells", "row"]}, "cells": {"elementType": "Grid", "content": ["a", "b", "c", "gone"]},
          "row": {"elementType": "Row", "content": ["buy"]}, "buy": {"elementType": "Button", "content": "buyLabel"},
          "unplaced": {"elementType": "Text"}}}}
    }""")

    @Test
    fun theTemplatesNodesLayOutTheDataElementsAndAButtonsTapGoesToTheComponentsChannel() {
        // The context gets the config directly as its last argument, with "c" as the component id
        // from the JSON.
        val appGlobal = AppGlobal("shop.example", "en", ServerType("http://127.0.0.1:1/"), false)
        val context = ComponentContext("t1", "", appGlobal, "", "", "t1.sys", 0, "c", config)
        val host = ComposeHost { CompositionLocalProvider(LocalAppGlobal provides appGlobal) { DCAnchorContainer { DCComponent(ComponentUIState(context, false, "shop")) } } }
        // the grid's cells two to a row; hidden and unplaced elements don't show; the box and row have no data of their own
        assertEquals(listOf("A", "B", "C", "Buy"), host.texts())
        // Maps each node's text to the top of its bounds. Nodes without text all share the key "",
        // and only the last of them is kept, which does not matter because that key is never read.
        val tops = host.nodes().associate { it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty() to it.boundsInRoot.top }
        // With two columns, A and B share the first row and C wraps onto the next, so its top is
        // lower.
        assertEquals(tops.getValue("A"), tops.getValue("B"))
        assert(tops.getValue("C") > tops.getValue("A"))

        // Synchronized because the collector runs on appScope and may add from another thread.
        val heard = Collections.synchronizedList(mutableListOf<String>())
        // UNDISPATCHED runs the coroutine on this thread until it first suspends, so the
        // subscription exists before the click below.
        val listen = appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            EventEmitter.subscribeWithChannel("cells", SubscribeOption(listOf("CLICK"), "test")) { heard += it.type }
        }
        host.click("Buy")
        // Requires exactly one CLICK, so a second delivery would keep the wait from ending.
        idleMainUntil { heard == listOf("CLICK") }
        // Cancelling ends the subscription so it cannot outlive the test.
        listen.cancel()
    }
}
