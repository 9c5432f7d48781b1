/*
 * Opens the dynamic home page and redraws it three ways. First it changes a value in the data
 * store. Next it publishes an EDIT_CONFIG event on the banner component's channel. Last it
 * publishes a DELETE_COMPONENT event on the page's channel. After each change it waits until the
 * drawn texts show the result.
 */
package com.torlanix.quasatra

import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.appGlobal
import com.torlanix.quasatra.QuasaTraActivityTest.Companion.openShop
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class DynamicPageRedrawTest {
    /**
     * Wraps the parsed JSON under the "$dp" key, the map form these events take as their
     * EventPayload data.
     */
    private fun dp(text: String) = mapOf("\$dp" to json.parseToJsonElement(text))

    @Test
    fun aDataStoreChangeAComponentEditAndAPageEditRedrawTheHomePage() {
        val host = openShop("https://shop.example/", "Big sale (en)")
        // The title comes from home.query.lang, so changing that value alone redraws it as "Big
        // sale (zh-tw)".
        host.appGlobal.dataStore.setData("home.query.lang", "zh-tw")
        idleMainUntil { "Big sale (zh-tw)" in host.texts() }

        // single() asserts that the scaffold holds exactly one body, and the next line that its
        // page holds exactly one component.
        val page = host.appGlobal.scaffoldMachine!!.context.bodyRefs.values.single().context.pageContentRef!!
        val banner = page.context.componentRefs.values.single().context
        runBlocking {
            // The channel name is the component's id and componentId joined by a dot; the path
            // points at the value of the buy button's label.
            host.appGlobal.eventEmitter.publish("${banner.id}.${banner.componentId}", EventPayload("EDIT_CONFIG",
                dp("""{"componentId":"component-banner","path":"component.data.buyLabel.value","value":"Add to wish list"}""")))
        }
        idleMainUntil { "Add to wish list" in host.texts() }

        // The page's own id is the channel for deleting a component by its path.
        runBlocking { host.appGlobal.eventEmitter.publish(page.context.id, EventPayload("DELETE_COMPONENT", dp("""{"path":"page.component.banner"}"""))) }
        idleMainUntil { "Add to wish list" !in host.texts() }
    }
}
