package com.torlanix.quasatra

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.openShop
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleMainUntil
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class DynamicPageNodesTest {
    @Test
    fun theNodesPageDrawsRepeatedItemsAndSlotsAndItsCarouselAccordionAndDropdownAnswerTaps() {
        // the repeated node: its content once per item that processor-nodes' init action stored, each bound to its own item
        val host = openShop("https://shop.example/nodes", "Linen shirt NT$ 300")
        idleMainUntil { "Straw hat NT$ 450" in host.texts() } // each item maps off the main thread on its own
        fun node(text: String) = host.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

        // the scroll box: its items in one row that scrolls sideways
        assertEquals(1, listOf("Shirts", "Hats", "Bags").map { node(it).boundsInRoot.top }.distinct().size)
        assertTrue(generateSequence(node("Bags")) { it.parent }.any { SemanticsProperties.HorizontalScrollAxisRange in it.config })

        // the carousel: one item at a time, next and previous move through them
        assertTrue("Slide 1" in host.texts() && "Slide 2" !in host.texts())
        host.click("Next")
        assertTrue("Slide 2" in host.texts() && "Slide 1" !in host.texts())
        host.click("Previous")
        host.click("Previous")
        assertTrue("Slide 3" in host.texts() && "Slide 1" !in host.texts())

        // the accordion: closed as its isOpen says; a tap opens it and sends its click event on the component's channel
        val heard = Collections.synchronizedList(mutableListOf<String>())
        val listen = appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            EventEmitter.subscribeWithChannel("component-nodes", SubscribeOption(listOf("FAQ_TOGGLE"), "test")) { heard += it.type }
        }
        assertFalse("Ships in two days" in host.texts())
        host.click("Shipping")
        idleMainUntil { heard == listOf("FAQ_TOGGLE") }
        assertTrue("Ships in two days" in host.texts())
        host.click("Shipping")
        assertFalse("Ships in two days" in host.texts())
        listen.cancel()

        // the dropdown lists its options on a tap; a disabled one takes no tap and lists none
        assertFalse("S" in host.texts())
        host.click("Size")
        assertTrue(listOf("S", "M").all { it in host.texts() })
        assertTrue(generateSequence(node("Colour")) { it.parent }.none { SemanticsActions.OnClick in it.config })
        assertFalse("Red" in host.texts())
    }
}
