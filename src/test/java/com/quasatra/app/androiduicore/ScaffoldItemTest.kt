/*
 * Drives ScaffoldItemMachine instances against the stub server and checks what DCScaffoldItem and
 * DCViewItem draw for them. Each machine is created for an item id with the component
 * "component-price" as its content. The id decides how the item behaves, for example "app.drawer"
 * starts hidden. The tests wait on machineState flows and on the composed texts, with 20 second
 * limits, because content loads from the server. The drawer item is then driven with SHOW and
 * APPLY_CONTENT events published on its id.
 */
package com.quasatra.app.androiduicore

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCViewItem
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentState
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class ScaffoldItemTest {
    /**
     * Lazy so the stub server starts on first use, before AppGlobal takes the base URL from the
     * app's api_base_url string.
     */
    private val appGlobal by lazy {
        StubServer.ensureStarted()
        AppGlobal("shop.example", "en", ServerType(RuntimeEnvironment.getApplication().getString(app.R.string.api_base_url)), false)
    }

    private fun machine(id: String) = runBlocking {
        // create is awaited in runBlocking, so the machine exists before it is composed.
        ScaffoldItemMachine.create(ScaffoldItemContext(id, appGlobal = appGlobal, contentIdType = ContentIdType.ComponentId, contentId = "component-price"))
    }

    /**
     * DCScaffoldItem gets the item type and draws through the ScaffoldUIProvider supplied in
     * LocalScaffoldUIContent.
     */
    private fun show(machine: ScaffoldItemMachine, type: String) = ComposeHost {
        CompositionLocalProvider(LocalAppGlobal provides appGlobal, LocalScaffoldUIContent provides ScaffoldUIProvider()) {
            DCScaffoldItem(machine, type, Modifier)
        }
    }

    @Test
    fun aDialogItemDrawsItsComponentThroughTheScaffoldProviderWhileAHiddenToastDrawsNothing() {
        val dialog = show(machine("app.dialog"), "dialog")
        // "NT$ 990" is the text the price component shows once its content has loaded.
        idleMainUntil(20_000) { "NT$ 990" in dialog.texts() }

        val toastMachine = machine("app.toast")
        val toast = show(toastMachine, "toast")
        // After the toast machine settles in Hidden, half a second more must still leave nothing
        // on screen.
        runBlocking { withTimeout(20_000) { toastMachine.machineState.first { it == ScaffoldItemState.Hidden } } }
        toast.idleFor(500)
        assertEquals(emptyList<String>(), toast.texts())
    }

    @Test
    fun aBodyItemDrawsNothingWhileHiddenThenShowsItsContentAndFollowsItsSwaps() {
        val item = machine("app.drawer") // an item that starts hidden
        val host = ComposeHost { CompositionLocalProvider(LocalAppGlobal provides appGlobal) { DCAnchorContainer { DCViewItem(item) } } }
        runBlocking { withTimeout(20_000) { item.machineState.first { it == ScaffoldItemState.Hidden } } }
        // Waiting until the content component is Ready means the empty texts below come from the
        // item being hidden, not from its content still loading.
        idleMainUntil(20_000) { item.context.componentContentRef?.machineState?.replayCache?.lastOrNull() == ComponentState.Ready }
        host.idleFor(500)
        assertEquals(emptyList<String>(), host.texts())

        // The item is addressed by its id; SHOW makes the already loaded content appear.
        runBlocking { appGlobal.eventEmitter.publish("app.drawer", EventPayload("SHOW")) }
        idleMainUntil(20_000) { "NT$ 990" in host.texts() }
        runBlocking {
            // APPLY_CONTENT with a "$dp" naming "component-banner" of type ComponentId replaces
            // the content, and the banner's "Buy" and "Big sale" must then appear.
            appGlobal.eventEmitter.publish("app.drawer", EventPayload("APPLY_CONTENT", mapOf("\$dp" to json.parseToJsonElement("""{"id":"component-banner","type":"ComponentId"}"""))))
        }
        idleMainUntil(20_000) { "Buy" in host.texts() && "Big sale" in host.texts() }
    }
}
