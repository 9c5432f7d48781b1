/*
 * Renders single leaf elements (icon, image and input) in a ComposeHost and checks what each one
 * displays and where its data goes. Each render function turns a model into a composable lambda,
 * which is built outside the composition and called inside it. The test supplies what a leaf reads
 * from its environment: an icon font through LocalIconFontFamily, a global Coil image loader, and
 * an event handler through LocalEventContext.
 */
package com.quasatra.app.androiduicore

import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.context.LocalIconFontFamily
import com.quasatra.app.androiduicore.presentation.hoc.event.EventAttr
import com.quasatra.app.androiduicore.presentation.hoc.event.LocalEventContext
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.ui.element.leaf.DCIconInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCInputInfo
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCIcon
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCImage
import com.quasatra.app.androiduicore.ui.element.leaf.renderDCInput
import com.quasatra.app.morpheus.model.valueobject.Color
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.InputElementModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class ElementLeavesTest {
    /**
     * Every leaf is shown inside DCAnchorContainer.
     */
    private fun show(content: @Composable () -> Unit) = ComposeHost { DCAnchorContainer(content) }

    @Test
    fun iconDrawsTheGlyphThatTheIconFontGivesItsKey() {
        val icon = renderDCIcon(DCIconInfo(IconElementModel(value = "ico-heart")))
        val host = show {
            // The icon font maps the key "ico-heart" to a glyph, and the icon's text must be that
            // glyph rather than the key.
            CompositionLocalProvider(LocalIconFontFamily provides IconFontFamily(null, mapOf("ico-heart" to "\ue900"))) { icon() }
        }
        assertEquals(listOf("\ue900"), host.texts())
        // A hidden icon leaves no text node at all.
        assertEquals(emptyList<String>(), show { renderDCIcon(DCIconInfo(IconElementModel(value = "ico-heart", visible = false)))() }.texts())
        assertEquals(listOf(""), show { renderDCIcon(DCIconInfo(IconElementModel(value = "ico-heart", color = Color(value = ""))))() }.texts())
    }

    @Test
    fun imageLoadsItsSourceThroughCoilWithTheSchemeItLacks() {
        val requested = mutableListOf<Any>()
        val context = RuntimeEnvironment.getApplication()
        // Replaces Coil's global loader with one whose interceptor records each request's data and
        // answers with a red drawable, so no image is fetched.
        Coil.setImageLoader(ImageLoader.Builder(context).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                    requested += chain.request.data
                    return SuccessResult(ColorDrawable(0xFFFF0000.toInt()), chain.request, DataSource.NETWORK)
                }
            })
        }.build())
        // The source is scheme-relative, and the request recorded below must carry "https:" in
        // front of it.
        val image = renderDCImage(DCImageInfo(ImageElementModel(src = "//cdn.shop.example/banner.png", alt = "Banner")))
        val host = show { image() }
        // The image loads asynchronously after composition, so the test waits for the interceptor
        // to be called.
        idleMainUntil { requested.isNotEmpty() }
        assertEquals(listOf<Any>("https://cdn.shop.example/banner.png"), requested)
        // The alt text becomes the image's content description.
        assertTrue(host.nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Banner") })
    }

    @Test
    fun inputHandsEachNewValueToItsCallbackAndItsChangeEvents() {
        val values = mutableListOf<Any>()
        val events = mutableListOf<Pair<List<String>?, EventAttr>>()
        // The lambda receives every new value, so after typing "shoes" values holds exactly that
        // one string.
        val input = renderDCInput(DCInputInfo(InputElementModel(placeholder = "Search", changeEvents = listOf("search")), null) { values += it })
        val host = show {
            // The event context records the event names and attributes, then calls done so the
            // handler completes.
            CompositionLocalProvider(LocalEventContext provides { names, attr, done -> events += names to attr; done() }) { input() }
        }
        // The placeholder appears among the texts while the input is empty.
        assertTrue("Search" in host.texts())
        host.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("shoes"))
        host.idle()
        assertEquals(listOf<Any>("shoes"), values)
        // single() requires exactly one event: its names are the model's changeEvents and its data
        // is {"value": "shoes"}.
        assertEquals(listOf("search") to JsonObject(mapOf("value" to JsonPrimitive("shoes"))), events.single().first to events.single().second.data)
    }
}
