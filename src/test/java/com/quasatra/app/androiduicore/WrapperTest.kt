/*
 * Robolectric Compose tests for ComponentWrapper. Each render puts a wrapped "Tap" text at the top
 * of a 300dp scrolling column, and the dcAnchor target "terms" sits below a 900dp spacer. The
 * navigation and event locals only record what reaches them. Clicking "Tap" then shows whether the
 * wrapper scrolls to an in-page anchor or hands the URL to the Navigator, and what data it sends
 * with the click event. The last test checks routeTakes segment matching on its own, with no UI.
 */
package com.quasatra.app.androiduicore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ComponentWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ComponentWrapperContext
import com.quasatra.app.androiduicore.presentation.hoc.event.EventAttr
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.hoc.href.LocalScrollStateContext
import com.quasatra.app.androiduicore.presentation.hoc.href.dcAnchor
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.androiduicore.presentation.navigation.routeTakes
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WrapperTest {
    /**
     * Every URL the Navigator callback receives, in order. Tests compare it with an exact list, so
     * each click must open at most one URL.
     */
    private val opened = mutableListOf<String>()
    /**
     * Each call to the event context, as (names, attr). The provider calls done() after recording,
     * and the link-following assertion in the second test relies on that call.
     */
    private val events = mutableListOf<Pair<List<String>?, EventAttr>>()
    /**
     * Scroll offset read on each composition of the container. It stays 0 unless a recomposition
     * happens after the column has scrolled.
     */
    private var scrolled = 0

    /**
     * Each call builds new locals, but the recording lists are fields, so a second show in one
     * test adds to the same lists.
     */
    private fun show(context: ComponentWrapperContext) = ComposeHost {
        val navigation = NavigationContext(setOf("/sale"), null, null, "app", Navigator(null) { opened += it })
        CompositionLocalProvider(
            LocalNavigationContext provides navigation,
            LocalEventContext provides { names, attr, done -> events += names to attr; done() },
        ) {
            // DCAnchorContainer provides LocalScrollStateContext. The column must scroll with that
            // same state for dcAnchor targets to move it.
            DCAnchorContainer {
                val scroll = LocalScrollStateContext.current
                scrolled = scroll.value
                // The 300dp height plus the 900dp spacer keeps "Terms" out of view, so any scroll
                // toward it makes the offset positive.
                Column(Modifier.height(300.dp).verticalScroll(scroll)) {
                    ComponentWrapper(context) { Text("Tap") }
                    Spacer(Modifier.height(900.dp))
                    Text("Terms", Modifier.dcAnchor("terms"))
                }
            }
        }
    }

    @Test
    fun anAnchorLinkScrollsToItsTargetAndAWebLinkGoesToTheRouter() {
        // "#terms" names the dcAnchor("terms") target. idleFor(1000) lets the scroll run and
        // recompose before scrolled is read.
        val host = show(ComponentWrapperContext("shop.Banner", "#terms", null))
        host.click("Tap")
        host.idleFor(1000)
        assertTrue(scrolled > 0)

        // A full URL is not an anchor, so it goes to the Navigator callback. The anchor click
        // above opened nothing, so the list holds just this URL.
        show(ComponentWrapperContext("shop.Banner", "https://shop.example/other", null)).click("Tap")
        assertEquals(listOf("https://shop.example/other"), opened)
    }

    @Test
    fun clickEventsCarryTheTrackingDataUnderTheActionPayloadThenTheLinkIsFollowed() {
        // "link" is JSON null here. The wrapper's own link should replace it in the sent data.
        val payload = JsonObject(mapOf("moduleName" to JsonPrimitive("promo"), "link" to JsonNull, "slot" to JsonPrimitive(2)))
        val host = show(ComponentWrapperContext("shop.cart.Banner", "https://shop.example/x", ComponentWrapperContext.Event(listOf("ADD_CART"), payload)))
        host.click("Tap")
        host.idle()
        val (names, attr) = events.single()
        assertEquals(listOf("ADD_CART"), names)
        // "componentName" is "Banner", the last dot-separated segment of "shop.cart.Banner". The
        // null link becomes the wrapper's link, and "moduleName" and "slot" are kept.
        assertEquals(
            JsonObject(mapOf("moduleName" to JsonPrimitive("promo"), "componentName" to JsonPrimitive("Banner"),
                "link" to JsonPrimitive("https://shop.example/x"), "slot" to JsonPrimitive(2))),
            attr.data,
        )
        // The link is still followed once the event handler has called done().
        assertEquals(listOf("https://shop.example/x"), opened)
    }

    @Test
    fun aRouteTakesThePathsThatItsPatternsSegmentsTake() {
        // "{id}" and ":id" each match exactly one segment. "/" matches the empty path.
        assertTrue(routeTakes("/sale/{id}", "/sale/1001") && routeTakes("/sale/:id", "/sale/1001") && routeTakes("/", ""))
        // A parameter needs a segment of its own, so a missing or extra segment fails, and literal
        // segments must match exactly.
        assertFalse(routeTakes("/sale/{id}", "/sale") || routeTakes("/sale/{id}", "/sale/1/x") || routeTakes("/about", "/sale"))
    }
}
