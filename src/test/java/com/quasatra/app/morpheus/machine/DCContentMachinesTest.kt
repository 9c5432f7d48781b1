/*
 * Robolectric tests of the scaffold, scaffold-item, page and component machines, driven by events
 * on EventEmitter against StubServer. Machines are named by dotted ids such as "t5.page" and
 * "app.body.e2.page", and they listen on channels of those names. Each event is published only
 * after listening() sees a listener, because an event published before then is dropped. Every
 * machine a test creates is passed through made(), so destroy() tears it down after the test.
 * Teardown of removed machines is checked by finding their channel's listener list empty. State
 * changes and results are awaited with polling helpers that have timeouts.
 */
package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.core.InfraLifecycleHook
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.machine.infra.app.AppState
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentState
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.PageState
import com.quasatra.app.morpheus.machine.infra.page.PageTagRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.RouteRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.TrackingMeta
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemState
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.PageEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import com.torlanix.TorlaNixApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer

/** The scaffold, scaffold-item, page and component machines against the stand-in server's dc routes. */
@RunWith(RobolectricTestRunner::class)
class DCContentMachinesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StubServer.ensureStarted()
    }

    private val serverType get() = ServerType(RuntimeEnvironment.getApplication().getString(app.R.string.api_base_url))

    /**
     * Gives each test its own AppGlobal, with a custom mapper built from the server's JMESPath
     * script. It is suspend because that script is fetched.
     */
    private suspend fun appGlobal() = AppGlobal("shop.example", "en", serverType, false).apply {
        customMapper = JsonPathMapper(infraService.getJmespathScript())
    }

    /**
     * Returns once the machine's state flow emits the wanted state, or fails after 30 seconds.
     */
    private suspend fun <S> DCMachine<S>.await(state: S) = withTimeout(30_000) { machineState.first { it == state } }

    /** The machines a test made, destroyed after it whatever its outcome (the event bus is shared). */
    private val made = mutableListOf<DCMachine<*>>()

    /**
     * Registers the machine for teardown and returns it, so it can be chained after create().
     */
    private fun <T : DCMachine<*>> T.made(): T = also { made += it }

    @After
    fun destroy() = made.forEach { it.onDestroy() }

    /**
     * Polls until the channel has at least one listener, or fails after 10 seconds.
     */
    private suspend fun listening(channel: String) =
        withTimeout(10_000) { while (EventEmitter.channelListener[channel].isNullOrEmpty()) delay(20) }

    /** The events published on a channel from now on. */
    private suspend fun record(channel: String, into: MutableList<EventPayload>): Job =
        appScope.launch { EventEmitter.subscribeWithChannel(channel) { synchronized(into) { into += it } } }
            .also { listening(channel) }

    /**
     * Polls read every 20 ms until it returns non-null, or fails after 20 seconds.
     */
    private suspend fun <T> awaitValue(read: () -> T?): T = withTimeout(20_000) {
        var value = read()
        while (value == null) { delay(20); value = read() }
        value
    }

    private suspend fun bodyPage(scaffold: ScaffoldMachine, key: String): PageMachine {
        // The flow gives null until the scaffold has created the body item for key, so the nulls
        // are skipped. The item must then be Visible and its page Ready.
        val item = withTimeout(20_000) { scaffold.context.getBodyRefFlow(key).filterNotNull().first() }
        item.await(ScaffoldItemState.Visible)
        return item.context.pageContentRef!!.also { it.await(PageState.Ready) }
    }

    private fun dp(text: String) = mapOf("\$dp" to json.parseToJsonElement(text))

    @Test
    fun appStartsTheScaffoldWhoseBodiesShowRoutePagesAndTrackTheTopPageView() = runBlocking<Unit> {
        // the engine that the app's start made for its shop
        val app = (RuntimeEnvironment.getApplication() as TorlaNixApplication).quasaTraApp
        withTimeout(30_000) { app.initState.first { it } }
        // made() makes sure the app machine is destroyed after this test too.
        app.appMachine.made().await(AppState.Ready)
        val scaffold = app.appGlobal.scaffoldMachine!!
        scaffold.await(ScaffoldState.Ready)
        listening("app.scaffold")
        val bus = app.appGlobal.eventEmitter
        // CREATE_VIEW with id "e1" creates the body item "app.body.e1" and loads the page that
        // matches the given path.
        bus.publish("app.scaffold", EventPayload("CREATE_VIEW", mapOf("id" to "e1", "path" to "/sale/1")))
        // The first body page's meta has an empty second value.
        assertEquals(TrackingMeta("sale", ""), bodyPage(scaffold, "app.body.e1").context.trackingMeta)
        bus.publish("app.scaffold", EventPayload("CREATE_VIEW", mapOf("id" to "e2", "path" to "/sale/2")))
        val sale = bodyPage(scaffold, "app.body.e2")
        // The second body's meta carries "sale", the first page's view type, as its second value.
        assertEquals(TrackingMeta("sale", "sale"), sale.context.trackingMeta)
        // Component machines are keyed by the page id plus the component's key.
        sale.context.componentRefs.getValue("app.body.e2.page.price").await(ComponentState.Ready)

        // both pages subscribe to the page view; only the top one sends it, with the view it came from
        val views = mutableListOf<EventPayload>()
        val recorder = record("tracking", views)
        listening("app.body")
        // UI_CONTENT_READY goes to every body page listening on "app.body".
        bus.publish("app.body", EventPayload("UI_CONTENT_READY", mapOf("data" to json.parseToJsonElement("""{"page":{"meta":{"title":"Sale"}}}"""))))
        val view = awaitValue { synchronized(views) { views.firstOrNull() } }
        // Gives any further PAGE_VIEW time to arrive before the distinct check below.
        delay(300)
        assertEquals("PAGE_VIEW", view.type)
        // view_type comes from the page meta title "Sale" in the event data.
        assertEquals(JsonPrimitive("Sale"), view.payload["view_type"])
        assertEquals(listOf("sale"), synchronized(views) { views.map { it.payload["\$appViewFrom"] }.distinct() })
        recorder.cancel()

        // Of the two tags, only "dialog:coupon" yields a dialog, as the single() check below
        // requires.
        bus.publish("app.scaffold", EventPayload("CREATE_BODY_DIALOGS", mapOf("id" to "e2", "dialogTags" to listOf("dialog:coupon", "sale"))))
        val dialogs = withTimeout(10_000) { scaffold.context.dialogRefsFlow.first { "app.body.e2" in it } }
        assertEquals("dialog:coupon", dialogs.getValue("app.body.e2").single().context.contentId)
        bus.publish("app.scaffold", EventPayload("DESTROY_VIEW", mapOf("id" to "e2")))
        // DESTROY_VIEW removes body e2, and its page's channel is left with no listeners.
        withTimeout(10_000) { while (scaffold.context.bodyRefs.size > 1) delay(20) }
        assertEquals(setOf("app.body.e1"), scaffold.context.bodyRefs.keys)
        assertTrue(EventEmitter.channelListener["app.body.e2.page"].isNullOrEmpty())
    }

    @Test
    fun scaffoldItemSwapsItsContentAndShowsOrHidesIt() = runBlocking<Unit> {
        val appGlobal = appGlobal()
        // The drawer item starts with a component as its content.
        val item = ScaffoldItemMachine.create(
            ScaffoldItemContext("app.drawer", appGlobal = appGlobal, contentIdType = ContentIdType.ComponentId, contentId = "component-price")).made()
        // The item starts Hidden, but it still builds its component, which reaches Ready.
        item.await(ScaffoldItemState.Hidden)
        val price = item.context.componentContentRef!!
        price.await(ComponentState.Ready)
        listening("app.drawer")
        appGlobal.eventEmitter.publish("app.drawer", EventPayload("SHOW"))
        item.await(ScaffoldItemState.Visible)
        // APPLY_ROUTE_CONTENT swaps the component for the page that matches the path and language.
        appGlobal.eventEmitter.publish("app.drawer", EventPayload("APPLY_ROUTE_CONTENT", dp("""{"path":"/sale/3","lang":"en"}""")))
        val page = awaitValue { item.context.pageContentRef }
        page.await(PageState.Ready)
        // The page's config is the route-related type, resolved to "route-sale".
        assertEquals("route-sale", (page.context.config as PageConfig.RouteRelatedType).value!!.route!!.id)
        // the component shown before is destroyed
        assertTrue(EventEmitter.channelListener["app.drawer.component.component-price"].isNullOrEmpty())
        appGlobal.eventEmitter.publish("app.drawer", EventPayload("HIDE"))
        item.await(ScaffoldItemState.Hidden)
    }

    @Test
    fun pageFetchesItsConfigByIdRouteOrTag() = runBlocking<Unit> {
        val appGlobal = appGlobal()
        // The four ways a page can be created: by page id, by route path plus language, by tag,
        // and by a page id the server does not know.
        val byId = PageMachine.create(PageRelatedContext("t1.page", "t1", appGlobal, null, null, "t1.page", "page-home")).made()
        val byRoute = PageMachine.create(RouteRelatedContext("t2.page", "t2", appGlobal, null, null, "t2.page", "/about", "zh-tw")).made()
        val byTag = PageMachine.create(PageTagRelatedContext("t3.page", "t3", appGlobal, null, null, "t3.page", "home")).made()
        val missing = PageMachine.create(PageRelatedContext("t4.page", "t4", appGlobal, null, null, "t4.page", "page-none")).made()
        listOf(byId, byRoute, byTag).forEach { it.await(PageState.Ready) }
        assertEquals("page-home", (byId.context.config as PageConfig.PageRelatedType).value!!.page!!.id)
        assertEquals("route-about", (byRoute.context.config as PageConfig.RouteRelatedType).value!!.route!!.id)
        // Looking up the tag "home" resolves to the same page as the id "page-home".
        assertEquals("page-home", (byTag.context.config as PageConfig.PageTagRelatedType).value!!.page!!.id)
        // the home page builds its banner component from the config's deps, with the banner's child
        val banner = byId.context.componentRefs.getValue("t1.page.banner")
        banner.await(ComponentState.Ready)
        // A child component's key is the parent's key plus the child's component id.
        assertEquals(setOf("t1.page.banner.component-price"), banner.context.childComponentRefs.keys)
        missing.await(PageState.PageRelatedFailure)
        // A page id unknown to the server ends in PageRelatedFailure with the error "no config".
        assertEquals("no config", missing.context.error)
    }

    @Test
    fun pageTakesLiveConfigEditsAndSegments() = runBlocking<Unit> {
        val appGlobal = appGlobal()
        val segments = mutableListOf<PageEvent>()
        // The hook records each page event after a content fetch. The cast assumes every event
        // passed to it is a PageEvent.
        appGlobal.infraLifecycleAction.pageContentFetchAfter = InfraLifecycleHook { _, event -> synchronized(segments) { segments += event as PageEvent } }
        val page = PageMachine.create(PageRelatedContext("t5.page", "t5", appGlobal, null, null, "t5.page", "page-home")).made()
        page.await(PageState.Ready)
        listening("t5.page")
        val after = mutableListOf<EventPayload>()
        // Each "_AFTER" confirmation is published on the page's config id channel, not on the
        // machine's channel.
        val recorder = record("page-home", after)
        val bus = appGlobal.eventEmitter
        // Returns the first recorded event of the given type, waiting if it has not arrived yet.
        suspend fun awaitAfter(type: String) = awaitValue { synchronized(after) { after.firstOrNull { it.type == type } } }

        // EDIT_CONFIG sets the value at a dotted path in the page config.
        bus.publish("t5.page", EventPayload("EDIT_CONFIG", dp("""{"path":"page.meta.title","value":"Welcome"}""")))
        awaitAfter("EDIT_CONFIG_AFTER")
        assertEquals("Welcome", page.context.config!!.pageRaw!!.meta["title"])
        // ADD_COMPONENT adds a config entry, and a component machine starts under "t5.page.price".
        bus.publish("t5.page", EventPayload("ADD_COMPONENT", dp("""{"path":"page.component.price","value":{"_id":"component-price"}}""")))
        awaitAfter("ADD_COMPONENT_AFTER")
        assertEquals(setOf("t5.page.banner", "t5.page.price"), page.context.componentRefs.keys)
        val banner = page.context.componentRefs.getValue("t5.page.banner")
        bus.publish("t5.page", EventPayload("DELETE_COMPONENT", dp("""{"path":"page.component.banner"}""")))
        // DELETE_COMPONENT removes the banner's machine and its channel's listeners.
        awaitAfter("DELETE_COMPONENT_AFTER")
        assertEquals(setOf("t5.page.price"), page.context.componentRefs.keys)
        assertTrue(EventEmitter.channelListener["t5.page.banner.component-banner"].isNullOrEmpty())
        // INSERT_CONFIG at index 0 puts ["top"] before the existing ["main"] row.
        bus.publish("t5.page", EventPayload("INSERT_CONFIG", dp("""{"path":"page.areasTemplate","value":["top"],"index":0}""")))
        awaitAfter("INSERT_CONFIG_AFTER")
        assertEquals(listOf(listOf("top"), listOf("main")), page.context.config!!.pageRaw!!.areasTemplate)

        // a segment result counts once the same page and component come again
        val segment = """{"data":{"page":{"a":1},"component":{}}}"""
        // The same segment data is sent twice. The check below expects exactly one SegmentResult.
        repeat(2) { bus.publish("t5.page", EventPayload("SEGMENT", dp(segment))) }
        awaitValue { synchronized(segments) { segments.firstOrNull { it is PageEvent.SegmentResult } } }
        assertEquals(1, synchronized(segments) { segments.count { it is PageEvent.SegmentResult } })

        // Reset drops the edits: the page is fetched again
        bus.publish("t5.page", EventPayload("RESET"))
        // Polls until the refetched config's title is back to "Home", the server's value.
        withTimeout(20_000) { while (page.context.config?.pageRaw?.meta?.get("title") != "Home") delay(20) }
        page.await(PageState.Ready)
        recorder.cancel()
    }

    @Test
    fun componentFetchesItsConfigEditsItAndStopsTooDeep() = runBlocking<Unit> {
        val appGlobal = appGlobal()
        // Created at depth 0 for "component-banner". Its channel is the parent id plus the
        // component id, "t6.component-banner".
        val banner = ComponentMachine.create(ComponentContext("t6", "", appGlobal, "", "", "t6.sys", 0, "component-banner")).made()
        banner.await(ComponentState.Ready)
        assertEquals("Banner", banner.context.config!!.component!!.name)
        listening("t6.component-banner")
        val after = mutableListOf<EventPayload>()
        val recorder = record("component-banner", after)
        appGlobal.eventEmitter.publish("t6.component-banner", EventPayload("EDIT_CONFIG",
            dp("""{"componentId":"component-banner","path":"component.name","value":"Sale banner"}""")))
        awaitValue { synchronized(after) { after.firstOrNull { it.type == "EDIT_CONFIG_AFTER" } } }
        assertEquals("Sale banner", banner.context.config!!.component!!.name)
        appGlobal.eventEmitter.publish("t6.component-banner", EventPayload("BIND_PROCESSOR",
            dp("""{"componentId":"component-banner","processorId":"processor-units","path":"component.channelName","value":"component-banner"}""")))
        awaitValue { synchronized(after) { after.firstOrNull { it.type == "BIND_PROCESSOR_AFTER" } } }
        assertEquals(listOf("processor-banner", "processor-units"), banner.context.config!!.component!!.processorIds)
        recorder.cancel()

        // Depth 4 ends in ExceedDepth, while the same kind of machine at depth 0 becomes Ready.
        val tooDeep = ComponentMachine.create(ComponentContext("t7", "", appGlobal, "", "", "t7.sys", 4, "component-price")).made()
        tooDeep.await(ComponentState.ExceedDepth)
        // A component id unknown to the server ends in Failure.
        val unknown = ComponentMachine.create(ComponentContext("t8", "", appGlobal, "", "", "t8.sys", 0, "component-none")).made()
        unknown.await(ComponentState.Failure)
    }
}
