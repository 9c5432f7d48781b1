/*
 * JVM tests of the engine core, with no server and no Robolectric: copy-on-edit JSON path
 * operations, DataStore notifications, EventEmitter routing by channel and event type,
 * scaffold-item scoping of system payloads, and fallback decoding. EventEmitter, appScope and json
 * are shared across tests, so each bus test uses its own channel names. Each bus test also cancels
 * or unsubscribes what it registered before it ends. Results that arrive asynchronously are polled
 * with a timeout; results that must not arrive are checked after a fixed wait.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.datastore.DataStore
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import com.quasatra.app.morpheus.misc.serializetion.UnknownDep
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadFilter
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadGenerator
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.UnSupportedElementModel
import com.quasatra.app.morpheus.model.valueobject.UnknownElementModel
import com.quasatra.app.morpheus.model.valueobject.UnknownProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections

/** The engine's parts that need no server: JSON path editing, the data store, the event bus, scoping, decoding rules. */
class DCCoreTest {
    /**
     * Parsing goes through the engine's shared json setup, so expected values compare with the
     * same element types the code under check produces.
     */
    private fun parse(text: String) = json.parseToJsonElement(text)

    @Test
    fun objectPathEditsCopies() {
        // Paths are dot-separated, and numeric segments index arrays. For example, "a.0.b" reads
        // 1.
        val input = parse("""{"a":[{"b":1},{"b":"x"}],"n":true}""")
        assertEquals(JsonPrimitive(1), ObjectPath.get(input, "a.0.b"))
        // set creates the missing "c" object and its "d" key, and turns the Kotlin list into a
        // JSON array.
        assertEquals(parse("""{"a":[{"b":1},{"b":"x"}],"n":true,"c":{"d":[2]}}"""), ObjectPath.set(input, "c.d", listOf(2)))
        assertEquals(parse("""{"a":[{"b":1}],"n":true}"""), ObjectPath.delete(input, "a.1"))
        // Deleting a path that does not exist returns the input unchanged and does not throw.
        assertEquals(input, ObjectPath.delete(input, "x.y"))
        // empty resets a value by its type: the string "x" becomes "" and the boolean true becomes
        // false.
        assertEquals(parse("""{"a":[{"b":1},{"b":""}],"n":false}"""), ObjectPath.empty(ObjectPath.empty(input, "a.1.b"), "n"))
        // insert puts 9 at index 1, which moves {"b":"x"} to index 2. push then appends the map as
        // a JSON object at the end.
        assertEquals(parse("""{"a":[{"b":1},9,{"b":"x"},{"k":"v"}],"n":true}"""),
            ObjectPath.push(ObjectPath.insert(input, "a", 9, 1), "a", mapOf("k" to "v")))
        // input is unchanged after all the calls above, so every operation returned a new element.
        assertEquals(parse("""{"a":[{"b":1},{"b":"x"}],"n":true}"""), input)
        // push fails on a value that is not an array. set through index 5 of a two-element array
        // fails and does not pad the array.
        assertTrue(runCatching { ObjectPath.push(input, "n", 1) }.isFailure)
        assertTrue(runCatching { ObjectPath.set(input, "a.5.b", 1) }.isFailure)
        // A new store has nothing at "user", so pushing an array element there fails.
        assertTrue(runCatching { DataStore(appScope).pushArrayData("user", 1) }.isFailure)
    }

    @Test
    fun dataStoreTellsChannelListenersTheChangedValue() = runBlocking {
        val store = DataStore(appScope)
        val heard = Collections.synchronizedList(mutableListOf<String>())
        val listener: (String) -> Unit = { heard += it }
        store.subscribe("user", listener, "test")
        store.setData("user.name", "Ann")
        store.setData("cart.count", 2)
        // Notification is asynchronous, so the test polls for up to 5 seconds.
        withTimeout(5_000) { while (heard.isEmpty()) delay(10) }
        // The listener hears only the change under its "user" path, as JSON text (the quoted
        // string). The "cart" write is not delivered to it.
        assertEquals(listOf("\"Ann\""), heard.toList())
        // setData builds the missing parent objects for both paths in one store document.
        assertEquals(parse("""{"user":{"name":"Ann"},"cart":{"count":2}}"""), store.data)
        store.unsubscribe("user", listener)
        store.setData("user.name", "Bob")
        // Absence cannot be polled for, so a fixed 200 ms wait stands in before checking that the
        // list did not grow.
        delay(200)
        assertEquals(listOf("\"Ann\""), heard.toList())
    }

    @Test
    fun dataStoreUnsubscribeStopsAListenerSubscribedToTwoPaths() = runBlocking {
        val store = DataStore(appScope)
        val heard = Collections.synchronizedList(mutableListOf<String>())
        val listener: (String) -> Unit = { heard += it }
        store.subscribe("user", listener, "test")
        store.subscribe("cart", listener, "test")
        // The listener stays subscribed to "cart", but "cart" is never written, so any entry would
        // have to come from the removed "user" subscription.
        store.unsubscribe("user", listener)
        store.setData("user.name", "Ann")
        delay(200)
        assertEquals(emptyList<String>(), heard.toList())
    }

    @Test
    fun eventBusDeliversByChannelAndTypeAndDropsUnheardChannels() = runBlocking {
        val heard = Collections.synchronizedList(mutableListOf<String>())
        val listener: (EventPayload) -> Unit = { heard += it.type }
        // UNDISPATCHED runs the coroutine up to its first suspension at once. The subscription is
        // therefore in place before the publish calls below.
        val job = appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The option limits this listener to event types A and B.
            EventEmitter.subscribeWithChannel("bus-test", SubscribeOption(listOf("A", "B"), "test"), listener)
        }
        val all = appScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // With no option, the listener hears every type on the channel.
            EventEmitter.subscribeWithChannel("bus-test-all") { heard += "all:" + it.type }
        }
        // Of the next four events, C is filtered out by type and "bus-test-none" has no listener.
        // Only A and Z should arrive, which is why the wait stops at two entries.
        EventEmitter.publish("bus-test", EventPayload("C"))
        EventEmitter.publish("bus-test-none", EventPayload("A"))
        EventEmitter.publish("bus-test", EventPayload("A"))
        EventEmitter.publish("bus-test-all", EventPayload("Z"))
        withTimeout(5_000) { while (heard.size < 2) delay(10) }
        assertEquals(setOf("A", "all:Z"), heard.toSet())
        // After the unsubscribe and removeChannel, neither B nor Y is delivered, so the count
        // stays at 2.
        EventEmitter.unsubscribeWithChannel("bus-test", listener)
        EventEmitter.removeChannel("bus-test-all")
        EventEmitter.publish("bus-test", EventPayload("B"))
        EventEmitter.publish("bus-test-all", EventPayload("Y"))
        delay(200)
        assertEquals(2, heard.size)
        // Both jobs live in appScope, which outlives the test, so they are cancelled here.
        job.cancel()
        all.cancel()
    }

    @Test
    fun systemPayloadReachesOnlyItsScaffoldItem() {
        // The "$isNeedPublishSystemPayload" flag asks the generator to attach the system payload
        // to the action payload.
        val dp = mapOf("id" to JsonPrimitive("7"), "\$isNeedPublishSystemPayload" to JsonPrimitive(true))
        val payload = SystemPayloadGenerator.generateActionEventPayload(dp,
            SystemPayloadGenerator.generateSystemPayload(PageRelatedContext("page", "body.page-home", appGlobal(), null, null, "page", "page-home")))
        val event = EventPayload("CLICK", payload)
        // The content id matches here despite the case difference ("PAGE-HOME" against
        // "page-home").
        assertTrue(SystemPayloadFilter.isPassedInScaffoldItem(event, ScaffoldItemContext("body", appGlobal = appGlobal(), contentId = "PAGE-HOME")))
        // The same content id under the "drawer" scaffold item is filtered out.
        assertFalse(SystemPayloadFilter.isPassedInScaffoldItem(event, ScaffoldItemContext("drawer", appGlobal = appGlobal(), contentId = "page-home")))
        // Without the flag, the system fields are dropped and only "$dp" remains. The filter then
        // lets the event through in any scaffold item.
        val unscoped = SystemPayloadGenerator.generateActionEventPayload(mapOf("id" to JsonPrimitive("7")), mapOf("scaffoldItemId" to JsonPrimitive("x")))
        assertEquals(setOf("\$dp"), unscoped.keys)
        assertTrue(SystemPayloadFilter.isPassedInScaffoldItem(EventPayload("CLICK", unscoped), ScaffoldItemContext("drawer", appGlobal = appGlobal())))
    }

    @Test
    fun unknownShapesDecodeToTheirFallbacks() {
        // A value with no elementType decodes to UnknownElementModel. An unrecognized elementType
        // such as "Slider" decodes to UnSupportedElementModel.
        assertEquals(UnknownElementModel, json.decodeFromString(ElementModel.serializer(), """{"value":"no type"}"""))
        assertTrue(json.decodeFromString(ElementModel.serializer(), """{"elementType":"Slider"}""") is UnSupportedElementModel)
        // Here, a page-schema dependency with no other fields decodes to UnknownDep.
        assertEquals(UnknownDep, json.decodeFromString(DepSerializer, """{"schema":"https://x/2023-06/page"}"""))
        val processor = json.decodeFromString(DepSerializer, """{"schema":"https://x/2023-06/processor","_id":"p",
            "units":{"t":{"type":"timer","bindDelayTimerEvent":"D"},"l":{"type":"lineShopping"},"n":{"type":3}}}""") as DCProcessorRaw
        // A known unit type decodes with its fields. An unrecognized type string or a numeric type
        // both become UnknownProcessorUnit, so one bad unit does not fail the whole processor.
        assertEquals(TimerProcessorUnit(bindDelayTimerEvent = "D"), processor.units["t"])
        assertEquals(setOf(UnknownProcessorUnit::class), listOf(processor.units["l"], processor.units["n"]).map { it!!::class }.toSet())
    }

    private fun appGlobal() = com.quasatra.app.morpheus.core.AppGlobal("shop.example", "en", ServerType("http://localhost/"), false)
}
