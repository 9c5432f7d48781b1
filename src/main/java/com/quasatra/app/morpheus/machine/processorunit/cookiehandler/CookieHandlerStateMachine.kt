/*
 * The cookie unit's state machine. Its options ({"name"} to read, {"name", "value", "domain",
 * "path"} to write) are mapped from {"$dp": payload, "$ds": data store} with its option mapping
 * (without one the payload is the options). A read stores the cookie's value (null when there is
 * none), mapped with its data mapping, at its path; a write puts the cookie into the engine's
 * cookie jar. Both publish their after-event with {"data": result} and the run-after notice.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.cookie.DCCookie
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Bus events reach eventListener, dispatchEvent(EventPayload) turns them into a CookieEvent, and
 * the Ready handler runs the read or the write.
 */
internal class CookieHandlerStateMachine(
    private val context: CookieHandlerContext,
    private val scope: CoroutineScope,
    initialState: CookieHandlerState,
) : FlowReduxStateMachine<CookieHandlerState, CookieHandlerStateMachine.CookieEvent>(initialState),
    DCEventSubscriber<CookieHandlerStateMachine.CookieEvent> {

    /** A read or a write of a cookie, with the event's payload. */
    data class CookieEvent(val isSet: Boolean, val dp: JsonObject)

    override val channelName: String
        get() = context.processorChannelName

    /**
     * Launched UNDISPATCHED, so converting the event starts at once on the publishing thread, up
     * to its first suspension.
     */
    private val eventListener: (EventPayload) -> Unit = { event -> scope.launch(start = CoroutineStart.UNDISPATCHED) { dispatchEvent(event) } }

    /** The collecting subscription; cancelled with the listener, so a destroyed unit hears nothing more. */
    private var subscription: Job? = null

    init {
        spec {
            inState<CookieHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { CookieHandlerState.Ready }
                }
            }
            inState<CookieHandlerState.Ready> {
                // ORDERED runs cookie events one at a time in arrival order, so a read sent after
                // a write runs once that write is done.
                on<CookieEvent>(ExecutionPolicy.ORDERED) { event, state ->
                    if (event.isSet) setCookie(event.dp) else getCookie(event.dp)
                    // The state stays Ready; results go only to the data store and the bus.
                    state.noChange()
                }
            }
        }
    }

    /**
     * The payload itself is used when there is no option mapping or when the mapping gives
     * something other than a JSON object. For example, {"name": "sid"} with no mapping reads
     * "sid".
     */
    private fun options(dp: JsonObject): JsonObject {
        val input = JsonObject(mapOf("\$dp" to dp, "\$ds" to context.appGlobal.dataStore.data))
        return context.optionMapping?.let { context.appGlobal.mapper.queriesToJsonElement(input, it) as? JsonObject } ?: dp
    }

    /**
     * Only string values count: {"name": 5} or a missing key gives null.
     */
    private fun JsonObject.text(key: String) = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    private suspend fun getCookie(dp: JsonObject) {
        val name = options(dp).text("name")
        // Takes the first cookie with that name; its value becomes a JSON string, and no match
        // gives JsonNull.
        val value: JsonElement = context.appGlobal.cookiesStorage.getCookies().firstOrNull { it.name == name }
            ?.let { JsonPrimitive(it.value) } ?: JsonNull
        // The data mapping sees {"name", "value"}; without a mapping the bare value is the result,
        // so cookie sid=abc gives "abc".
        val result = context.dataMapping?.let {
            context.appGlobal.mapper.queriesToJsonElement(JsonObject(mapOf("name" to JsonPrimitive(name), "value" to value)), it)
        } ?: value
        // With an empty target path nothing is stored, yet the after-event is still published.
        if (context.targetPath.isNotEmpty()) context.appGlobal.innerDataStore.setData(context.targetPath, result)
        publishAfter(context.bindGetCookieAfterEvent, result)
    }

    private suspend fun setCookie(dp: JsonObject) {
        val options = options(dp)
        // Without a string name nothing is written and nothing is published; a missing value
        // becomes "" and a missing domain or path stays null.
        val name = options.text("name") ?: return
        val cookie = DCCookie(name, options.text("value").orEmpty(), options.text("domain"), options.text("path"))
        context.appGlobal.cookiesStorage.setCookie(cookie)
        // The after-event carries the cookie as encoded by DCCookie's serializer.
        publishAfter(context.bindSetCookieAfterEvent, json.encodeToJsonElement(DCCookie.serializer(), cookie))
    }

    private suspend fun publishAfter(afterEvent: String?, data: JsonElement) {
        // With no after-event, neither the channel publish nor the run-after notice happens.
        afterEvent ?: return
        context.appGlobal.eventEmitter.publish(channelName, EventPayload(afterEvent, mapOf("data" to data)))
        context.publishRunAfterToSystemChannel(afterEvent, channelName)
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        subscription?.cancel()
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = listOfNotNull(context.bindGetCookieEvent, context.bindSetCookieEvent)
        // With no bound events no subscription is made, subscription stays null and the unit never
        // receives anything.
        if (events.isEmpty()) return
        subscription = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventEmitter.subscribeWithChannel(channelName, SubscribeOption(events, channelName), eventListener)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        // The payload must convert to a JSON object or the cast throws; a "$dp" object inside it
        // is unwrapped, otherwise the whole payload is used.
        val payload = event.payload.toJsonElement() as JsonObject
        val dp = payload["\$dp"] as? JsonObject ?: payload
        // The set event is matched first, so if both bindings name the same event it is handled as
        // a write; other event types are ignored.
        when (event.type) {
            context.bindSetCookieEvent -> dispatchEvent(CookieEvent(true, dp))
            context.bindGetCookieEvent -> dispatchEvent(CookieEvent(false, dp))
        }
    }

    override suspend fun dispatchEvent(event: CookieEvent) {
        dispatch(event)
    }
}
