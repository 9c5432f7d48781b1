/*
 * Robolectric tests of QuasaTraApp and its infra service, run against StubServer. The server is
 * started once per class, and its base URL is read from the app's api_base_url resource. The tests
 * cover the engine bootstrap and route table, the pre-start home-route check, synchronous and
 * remote path checks, and the JMESPath mapping and route-path scripts fetched from the server.
 * They also cover polymorphic config decoding with DCConfigParserUtils lookups, and platform
 * actions that bridge EventEmitter events to native callbacks. Each test makes its own engine, but
 * the event bus is process-wide.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.RouteData
import com.quasatra.app.morpheus.model.valueobject.AccordionSlotNode
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.GapModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit
import com.quasatra.app.morpheus.platformevent.actions.app.DeleteFavAction
import com.quasatra.app.morpheus.platformevent.actions.app.InsertFavAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingAction
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingPayload
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer

/** The engine's jobs against the stand-in server, at the base URL the app's settings give. */
@RunWith(RobolectricTestRunner::class)
class DCEngineTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.ensureStarted()
    }

    /**
     * A getter, so the resource is read during a test, when Robolectric's application exists.
     */
    private val serverType get() = ServerType(RuntimeEnvironment.getApplication().getString(app.R.string.api_base_url))

    private fun engine(domain: String = "shop.example") = QuasaTraApp(domain, "en", serverType)

    @Test
    fun bootstrapLoadsScriptsAndRoutesThenStartsTheEngine() = runBlocking {
        val app = engine()
        app.initialize()
        // initState turns true once initialization finishes; the test waits up to 30 seconds.
        withTimeout(30_000) { app.initState.first { it } }
        // The engine and its app machine share one AppGlobal.
        assertEquals(app.appGlobal, app.appMachine.appGlobal)
        // routingMap is keyed by route pattern.
        assertTrue(app.routingMap.value.containsKey("/sale/:id"))
        // the route-path script is loaded: a path that only the script matches is a dynamic page
        assertTrue(app.isQuasaTraPathWithSync("/sale/42?x=1", "EN"))
        // The extra segment fails the ":id" pattern, and "ja" has no route for this path.
        assertFalse(app.isQuasaTraPathWithSync("/sale/42/more", "en"))
        assertFalse(app.isQuasaTraPathWithSync("/sale/42", "ja"))
        // The machine is destroyed so it does not stay attached to the shared bus after the test.
        app.appMachine.onDestroy()
    }

    @Test
    fun preStartCheckFindsHomeRouteAndRefusesUnknownDomain() = runBlocking {
        // A known domain reports a home page at "/". An unknown domain reports false with an empty
        // path.
        assertEquals(DCInitInfo(true, DCInitInfo.DCHomePageMeta(true, "/")), engine().getPreInitialInformation())
        assertEquals(DCInitInfo(false, DCInitInfo.DCHomePageMeta(false, "")),
            engine("unknown.example").getPreInitialInformation())
    }

    @Test
    fun asyncPathCheckMatchesRemotelyAndCachesTheRoute() = runBlocking {
        val app = engine()
        // Both a full URL on the shop's domain and a bare path are accepted.
        assertTrue(app.isQuasaTraPath("https://shop.example/", "en"))
        assertTrue(app.isQuasaTraPath("/sale/7", "en"))
        assertFalse(app.isQuasaTraPath("/cart", "en"))
        // The trailing "?" is ignored, and the route exists only for "zh-tw". The match is then
        // cached in routingMap under its pattern "/about".
        val matched = app.getQuasaTraRouteMatched("/about?", "zh-tw")!!
        assertEquals("route-about", matched.id)
        assertEquals(RouteData("route-about", "/about", null, "route-about", "zh-tw", emptyList()), app.routingMap.value["/about"])
        // The same path in "en" returns null, so the language is part of the match.
        assertNull(app.getQuasaTraRouteMatched("/about?", "en"))
    }

    @Test
    fun jmespathMappingRunsTheServersScript() = runBlocking {
        // The script comes from the server through the infra service; the mapper runs it against
        // JSON input.
        val mapper = JsonPathMapper(AppGlobal("shop.example", "en", serverType, false).infraService.getJmespathScript())
        val input = buildJsonObject { put("title", "Big sale"); put("price", 990) }
        assertEquals(buildJsonObject { put("value", "Big sale") }, mapper.queriesToJsonElement(input, listOf("{value: title}")))
        // several rules chain: each sees the last object result merged with the input
        assertEquals(buildJsonObject { put("a", "Big sale"); put("b", "Big sale") },
            mapper.queriesToJsonElement(input, listOf("{a: title}", "{a: a, b: a}")))
        // A JMESPath literal containing an escaped backtick comes back as JSON text. The backtick
        // is unescaped and "$x" is kept as written, not expanded.
        assertEquals("\"it`s \$x\"", mapper.queriesToString("{}", listOf("`\"it\\`s \$x\"`")))
        // a broken rule or no script leaves the input as it was
        assertEquals(input, mapper.queriesToJsonElement(input, listOf("{value: ")))
        assertEquals(input, JsonPathMapper(null).queriesToJsonElement(input, listOf("title")))
    }

    @Test
    fun routeScriptMatchesByPathAndLanguage() = runBlocking {
        // The script is assigned after construction. Without it, match returns null, as the last
        // line shows.
        val matcher = RoutePathJSMatcher().apply {
            script = AppGlobal("shop.example", "en", serverType, false).infraService.getRoutePathScript()
        }
        val routes = listOf(RouteData("r1", "/a/:id", "p1", "c1", "en", listOf("t")), RouteData("r2", "/a/:id", "p2", "c2", "ja"))
        // Both routes share the pattern, so the language picks r2. Quotes in the query string do
        // not break the match.
        assertEquals(routes[1], matcher.match("/a/1?q=\"'", "ja", routes))
        assertNull(matcher.match("/b/1", "en", routes))
        assertNull(RoutePathJSMatcher().match("/a/1", "en", routes))
    }

    @Test
    fun configsDecodeThroughThePolymorphicSerializersAndFindTheirDeps() = runBlocking {
        val service = AppGlobal("shop.example", "en", serverType, false).infraService
        val related = service.getComponentRelatedConfig("component-banner")!!
        val component = related.component!!
        assertEquals("Big sale", (component.data["title"] as TextElementModel).value)
        // dataMapping keeps the raw JMESPath rule strings.
        assertEquals(listOf("{value: join('', ['Big sale (', \"\$ds\".home.query.lang, ')'])}"), component.data["title"]!!.dataMapping)
        assertEquals(GapModel(horizontal = 8), (component.data["actions"] as RowElementModel).gap)
        assertTrue(component.data["buy"] is ButtonElementModel)
        // The template is found by id among the related config's dependencies.
        val template = DCConfigParserUtils.getTemplateByComponentConfig("template-banner", related)!!
        assertEquals(ComponentNode("component-price"), template.content["price"])
        assertEquals(Items.Static(listOf("a", "b")), (template.content["rows"] as DuplicateNode).items)
        assertTrue(template.content["faq"] is AccordionSlotNode)
        val serializer = DCReadComponentRelatedTypeRaw.serializer()
        // Encoding and decoding again gives an equal value, so the polymorphic serializers
        // round-trip.
        assertEquals(related, json.decodeFromString(serializer, json.encodeToString(serializer, related)))
        // A template id does not resolve as a processor.
        assertNull(DCConfigParserUtils.getProcessorByComponentConfig("template-banner", related))

        val page = service.getPageRelatedConfig("page-home")!!
        assertEquals("Banner", DCConfigParserUtils.getComponentByPageConfig("component-banner", page)!!.name)
        val units = DCConfigParserUtils.getProcessorByPageConfig("processor-home", page)!!.units
        assertEquals("READ_QUERY", (units["query"] as UrlParserProcessorUnit).bindGetQueryStringEvent)
        assertEquals("sale", service.getRouteRelatedConfig("/sale/1", "en")!!.route!!.groups!!.tracking!!.viewType)
        assertEquals("page-sale", service.getPageByTag("sale")!!.data.single().page!!.id)
        // A page unknown to the server gives null and does not throw.
        assertNull(service.getPageRelatedConfig("page-none"))
    }

    @Test
    fun platformActionsBridgeWishListAndTrackingToTheNativeApp() = runBlocking {
        val app = engine()
        val added = mutableListOf<String>()
        val removed = mutableListOf<String>()
        val tracked = mutableListOf<InsertFavTrackingPayload>()
        // Each action records what it receives into its own list.
        app.platformEventCenter.registerAction(InsertFavAction { added += it })
        app.platformEventCenter.registerAction(DeleteFavAction { removed += it })
        app.platformEventCenter.registerAction(InsertFavTrackingAction { tracked += it })
        // dp wraps the pairs under "$dp". Numbers stay JSON numbers and everything else becomes a
        // JSON string, so id 7 is numeric while "8" is a string.
        fun dp(vararg pairs: Pair<String, Any>) = mapOf("\$dp" to JsonObject(pairs.associate { (k, v) ->
            k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString()) }))
        EventEmitter.publish("productCollectModify", EventPayload("INSERT_ID_TO_MAIN_APP", dp("id" to 7)))
        EventEmitter.publish("productCollectModify", EventPayload("DELETE_ID_TO_MAIN_APP", dp("id" to "8")))
        // This payload has no "id", so no insert is recorded for it.
        EventEmitter.publish("productCollectModify", EventPayload("INSERT_ID_TO_MAIN_APP", dp("other" to 1)))
        EventEmitter.publish("tracking", EventPayload("ADD_TO_WISH_LIST", dp("id" to "9", "name" to "Mug", "view_type" to "sale", "price" to 9.5)))
        withTimeout(5_000) { while (tracked.isEmpty() || removed.isEmpty()) kotlinx.coroutines.delay(20) }
        // The numeric id 7 reaches the callback as the string "7".
        assertEquals(listOf("7"), added)
        assertEquals(listOf("8"), removed)
        // The tracking fields map in order, and price 9.5 stays a number.
        assertEquals(listOf(InsertFavTrackingPayload("9", "Mug", "sale", 9.5)), tracked)
        // After unregisterAllActions, the next insert no longer reaches the callback, so added
        // keeps only "7".
        app.platformEventCenter.unregisterAllActions()
        EventEmitter.publish("productCollectModify", EventPayload("INSERT_ID_TO_MAIN_APP", dp("id" to 10)))
        kotlinx.coroutines.delay(200)
        assertEquals(listOf("7"), added)
    }
}
