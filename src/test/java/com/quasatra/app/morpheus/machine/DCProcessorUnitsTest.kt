/*
 * Tests that processor configs served by StubServer become running units that react to events
 * published on EventEmitter channels. Each test spawns units through spawn(), publishes an
 * EventPayload on the processor's channel, and then polls for the result. The result may land in
 * appGlobal.innerDataStore, the cookie jar, a unit's machineState or a registered
 * PlatformEventCenter action. spawn() and the subscriber test set appGlobal.customMapper before
 * creating units. Tests that spawn their own units destroy them in finally blocks, because
 * EventEmitter's listener map is reached statically and outlives each test.
 */
package com.quasatra.app.morpheus.machine

import com.torlanix.TorlaNixApplication
import com.quasatra.app.morpheus.machine.infra.app.AppState
import kotlinx.coroutines.flow.first
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter
import com.quasatra.app.morpheus.platformevent.actions.app.InsertFavAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingPayload
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** Processors from the stand-in server's configs, spawned and subscribed as the machines do it: each unit run by its bus events, and subscribers publishing their mapped actions. */
@RunWith(RobolectricTestRunner::class)
class DCProcessorUnitsTest {
    /**
     * Runs once before any test in the class, so every config and HTTP request below reaches a
     * running StubServer.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.ensureStarted()
    }

    /**
     * Built lazily on first use, inside a test, when the Robolectric application already exists to
     * supply the api_base_url string.
     */
    private val appGlobal by lazy {
        AppGlobal("shop.example", "en", ServerType(RuntimeEnvironment.getApplication().getString(app.R.string.api_base_url)), false)
    }

    /** Spawns the processor's units: once spawnProcessorUnit returns, all of them listen on its channel, ready, so that init actions sent at once reach them. */
    private suspend fun spawn(processorId: String, deps: Map<String, DCProcessorRaw>): Map<String, DCMachine<*>> {
        // Installed before spawnProcessorUnit runs, so the mapper built from the infra service's
        // JMESPath script is already set when the units are created.
        appGlobal.customMapper = JsonPathMapper(appGlobal.infraService.getJmespathScript())
        // Filled by the spawn callback, one entry per unit id.
        val machines = ConcurrentHashMap<String, DCMachine<*>>()
        // getValue throws NoSuchElementException when processorId is not among deps.
        val processor = deps.getValue(processorId)
        // the engine that the app's start made spawns its own preload processors on the same bus: let it finish first
        val app = (RuntimeEnvironment.getApplication() as TorlaNixApplication).quasaTraApp
        // Waits up to 30 s, first for initState to turn true and then for the app machine to reach
        // Ready. If either never happens, withTimeout throws and the test fails.
        withTimeout(30_000) { app.initState.first { it }; app.appMachine.machineState.first { it == AppState.Ready } }
        // Baseline taken before spawning, with a missing channel counted as 0. The check below
        // then counts only the new units, even when preload processors already listen on the same
        // channel.
        val listening = EventEmitter.channelListener[processor.channelName]?.size ?: 0
        PageRelatedContext("page", null, appGlobal, null, null, "page", "page").spawnProcessorUnit(listOf(processorId), deps, "page", emptyMap(), "test") { id, machine ->
            machines[id] = machine
        }
        // Each unit must add exactly one listener. For example, 0 listeners before and 5 units
        // gives 5 after.
        assertEquals(listening + processor.units.size, EventEmitter.channelListener[processor.channelName]?.size)
        assertEquals(processor.units.size, machines.size)
        // Compares the latest replayed state by its string form. An empty replay cache gives null,
        // so a unit that has emitted no state fails here.
        assertTrue(machines.values.all { it.machineState.replayCache.lastOrNull()?.toString() == "Ready" })
        return machines
    }

    /**
     * Reads a dotted path from the shared data store, for example "home.query".
     */
    private fun stored(path: String): JsonElement = ObjectPath.get(appGlobal.innerDataStore.data, path)

    /**
     * Polls every 20 ms for up to 10 s until the predicate holds, then returns a fresh read. The
     * default predicate accepts anything other than JsonNull. A value that never arrives ends in a
     * timeout exception.
     */
    private suspend fun awaitStored(path: String, until: (JsonElement) -> Boolean = { it != JsonNull }) =
        withTimeout(10_000) { while (!until(stored(path))) delay(20); stored(path) }

    /** A unit's event payload, as processors publish it. */
    private fun dp(text: String) = json.parseToJsonElement(text).let { it as Map<String, JsonElement> }

    /**
     * The !! throws when the infra service has no config for pageId. Only DCProcessorRaw entries
     * are kept, so other dependency kinds are dropped.
     */
    private suspend fun pageProcessors(pageId: String) =
        appGlobal.infraService.getPageRelatedConfig(pageId)!!.deps.filterValues { it is DCProcessorRaw }
            .mapValues { it.value as DCProcessorRaw }

    @Test
    fun urlParserReadsQueryParameters() = runBlocking {
        spawn("processor-home", pageProcessors("page-home"))
        // The URL has lang and x, and the request asks for lang and y. Only the name that is both
        // asked for and present is expected, so x and the missing y leave no key.
        EventEmitter.publish("processor-home", EventPayload("READ_QUERY", dp("""{"url":"https://shop.example/s?lang=en&x=1","searchParams":["lang","y"]}""")))
        assertEquals(json.parseToJsonElement("""{"lang":"en"}"""), awaitStored("home.query"))
    }

    @Test
    fun dateTimeHandlerStoresTheTime() = runBlocking {
        // Uses the init config's dependencies rather than a page's, since this processor is
        // global.
        spawn("processor-global", appGlobal.infraService.getInitConfig().deps)
        // Captured before publishing, so a correctly stored time can only be equal or later. A
        // non-primitive or non-numeric value fails on the cast or on the !!.
        val before = System.currentTimeMillis()
        EventEmitter.publish("processor-global", EventPayload("GET_TIME"))
        assertTrue((awaitStored("global.now") as JsonPrimitive).longOrNull!! >= before)
    }

    @Test
    fun dataStoreCookieHttpAndTimerUnitsRunFromTheirEvents() = runBlocking {
        val machines = spawn("processor-units", pageProcessors("page-sale"))
        // The sale page's processor must yield exactly five units.
        assertEquals(5, machines.size)
        val heard = Collections.synchronizedList(mutableListOf<String>())
        // UNDISPATCHED starts the subscribing coroutine on this thread at once, rather than
        // whenever appScope's dispatcher schedules it, so it begins before the first publish
        // below.
        val listen = appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only the two timer result types are recorded. The handler appends from the
            // subscription's coroutine while the test polls, which is why heard is a synchronized
            // list.
            EventEmitter.subscribeWithChannel("processor-units", SubscribeOption(listOf("WAIT_AFTER", "STOP_WAIT_AFTER"), "test")) { heard += it.type }
        }
        try {
            // data store: set, then push onto the set array; a push onto a non-array changes nothing
            EventEmitter.publish("processor-units", EventPayload("SET_CART", dp("""{"path":"sale.items","value":["cup"]}""")))
            // Waiting for the set to land keeps ADD_ITEM from racing ahead of it and finding no
            // array to push onto.
            awaitStored("sale.items")
            EventEmitter.publish("processor-units", EventPayload("ADD_ITEM", dp("""{"path":"sale.items","value":"mug"}""")))
            // The predicate waits for "mug", because the first non-null read may still be the
            // one-element array.
            assertEquals(json.parseToJsonElement("""["cup","mug"]"""), awaitStored("sale.items") { it.toString().contains("mug") })
            // cookie: written into the jar, then read back into the data store
            EventEmitter.publish("processor-units", EventPayload("WRITE_VISIT", dp("""{"name":"visit","value":"3"}""")))
            // READ_VISIT is sent only after the jar holds a cookie; otherwise it could read before
            // WRITE_VISIT finished.
            withTimeout(10_000) { while (appGlobal.cookiesStorage.getCookies().isEmpty()) delay(20) }
            EventEmitter.publish("processor-units", EventPayload("READ_VISIT", dp("""{"name":"visit"}""")))
            assertEquals(JsonPrimitive("3"), awaitStored("sale.visit"))
            // HTTP client: the stand-in's route match, mapped and stored
            EventEmitter.publish("processor-units", EventPayload("FIND_ROUTE", dp("""{"path":"/sale/9"}""")))
            // "/sale/9" matches the route pattern "/sale/:id", and that match is stored under
            // sale.route.
            assertEquals(json.parseToJsonElement("""{"id":"route-sale","path":"/sale/:id"}"""), awaitStored("sale.route"))
            // single throws unless exactly one unit id ends with ".route", which picks out the
            // HTTP client unit.
            val route = machines.entries.single { it.key.endsWith(".route") }.value
            EventEmitter.publish("processor-units", EventPayload("FIND_ROUTE", dp("""{"path":"/none"}""")))
            // A path with no matching route must drive that same unit's state to Failure.
            withTimeout(10_000) { while (route.machineState.replayCache.lastOrNull()?.toString() != "Failure") delay(20) }
            // timer: a cleared delay never ends, a short one does
            EventEmitter.publish("processor-units", EventPayload("WAIT", dp("""{"delayTime":60000}""")))
            // Gives the timer unit time to start the 60 s wait before it is cleared.
            delay(100)
            EventEmitter.publish("processor-units", EventPayload("STOP_WAIT"))
            withTimeout(10_000) { while ("STOP_WAIT_AFTER" !in heard) delay(20) }
            EventEmitter.publish("processor-units", EventPayload("WAIT", dp("""{"delayTime":50}""")))
            withTimeout(10_000) { while ("WAIT_AFTER" !in heard) delay(20) }
            // Exactly this list shows that the cleared 60 s wait produced no WAIT_AFTER during the
            // test, and that the 50 ms wait produced one, after the stop.
            assertEquals(listOf("STOP_WAIT_AFTER", "WAIT_AFTER"), heard.toList())
        } finally {
            // Runs even when an assertion fails, so neither the listener nor the five units stay
            // on the static bus for later tests.
            listen.cancel()
            machines.values.forEach { it.onDestroy() }
        }
    }

    @Test
    fun httpClientFailsOnAnAnswerThatIsNotJson() = runBlocking {
        // The processor is built inline with a single httpClient unit bound to LOAD, so spawn
        // returns one machine.
        val processor = json.decodeFromString(DCProcessorRaw.serializer(), """{"schema":"","_id":"processor-script","channelName":"processor-script",
            "units":{"script":{"type":"httpClient","options":{"url":"dc/shop.example/scripts/route-path"},"bindRequestEvent":"LOAD"}}}""")
        val unit = spawn("processor-script", mapOf("processor-script" to processor)).values.single()
        try {
            EventEmitter.publish("processor-script", EventPayload("LOAD"))
            // The request must end in the unit's Failure state within 10 s.
            withTimeout(10_000) { while (unit.machineState.replayCache.lastOrNull()?.toString() != "Failure") delay(20) }
        } finally {
            unit.onDestroy()
        }
    }

    @Test
    fun urlParserGoesOnAfterAPatternItCannotRead() = runBlocking {
        // In the raw string, ${'$'} yields a literal dollar sign. The unit's path is
        // rootDataStorePath plus dataStorePath, which gives "link.fixed".
        val processor = json.decodeFromString(DCProcessorRaw.serializer(), """{"schema":"","_id":"processor-link","channelName":"processor-link","rootDataStorePath":"link",
            "units":{"fix":{"type":"urlParser","dataStorePath":"fixed","bindReplaceLinkEvent":"FIX_LINK","optionMapping":["\"${'$'}dp\""]}}}""")
        val unit = spawn("processor-link", mapOf("processor-link" to processor)).values.single()
        try {
            // "(" is not a valid regular expression, so this first replacement cannot be applied.
            EventEmitter.publish("processor-link", EventPayload("FIX_LINK", dp("""{"data":{"originLink":"shop/item/7","pattern":"(","replaceValue":"x"}}""")))
            // Gives the bad pattern time to be handled before the second event arrives.
            delay(200)
            EventEmitter.publish("processor-link", EventPayload("FIX_LINK", dp("""{"data":{"originLink":"shop/item/7","pattern":"item","replaceValue":"product"}}""")))
            // "item" replaced by "product" turns "shop/item/7" into "shop/product/7", which shows
            // the unit still runs after the earlier failure.
            assertEquals(JsonPrimitive("shop/product/7"), awaitStored("link.fixed"))
        } finally {
            unit.onDestroy()
        }
    }

    @Test
    fun processorSubscriberPublishesMappedActionsToTheWishListBridge() = runBlocking {
        // Set here as spawn() does, because getSubscriberMap does not go through that helper.
        appGlobal.customMapper = JsonPathMapper(appGlobal.infraService.getJmespathScript())
        val deps = appGlobal.infraService.getComponentRelatedConfig("component-banner")!!.deps
            .filterValues { it is DCProcessorRaw }.mapValues { it.value as DCProcessorRaw }
        val added = Collections.synchronizedList(mutableListOf<String>())
        val tracked = Collections.synchronizedList(mutableListOf<InsertFavTrackingPayload>())
        // Both registered actions only record what they receive, so the assertions can see what
        // the subscriber published.
        val center = PlatformEventCenter(appGlobal)
        center.registerAction(InsertFavAction { added += it })
        center.registerAction(InsertFavTrackingAction { tracked += it })
        PageRelatedContext("page-home", "body.page-home", appGlobal, null, null, "page-home", "page-home")
            .getSubscriberMap(listOf("processor-banner"), deps, emptyMap(), null, appScope, "test")
        // Waits until the subscriber listens on the component channel; a CLICK published earlier
        // could reach no one.
        withTimeout(10_000) { while (EventEmitter.channelListener["component-banner"] == null) delay(20) }
        EventEmitter.publish("component-banner", EventPayload("CLICK", mapOf("source" to JsonPrimitive("banner"))))
        withTimeout(10_000) { while (added.isEmpty() || tracked.isEmpty()) delay(20) }
        // The ids, name, category and price come from the banner config's mapping applied to
        // server data, not from the CLICK payload, which carries only source.
        assertEquals(listOf("6"), added)
        assertEquals(listOf(InsertFavTrackingPayload("6", "Linen shirt", "sale", 300.0)), tracked)
        // Removes the actions and the channel so later tests start without them. These lines run
        // only when the assertions pass.
        center.unregisterAllActions()
        EventEmitter.removeChannel("component-banner")
    }
}
