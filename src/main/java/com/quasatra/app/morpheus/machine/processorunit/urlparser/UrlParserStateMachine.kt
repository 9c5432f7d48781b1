/*
 * Runs URL operations when bound bus events arrive: percent-encoding a link, replacing a regex
 * match inside a link, and reading named query parameters from a URL. Each delivery reaches
 * eventListener, which launches dispatchEvent on the scope. dispatchEvent looks up the bus event
 * name in eventMap, wraps the payload in a typed UrlParserEvent and passes it on to the state
 * machine. In Ready, each handler maps the payload through the mapper, writes its result into the
 * shared context.tempMappedData, stores and publishes that value, then clears it, so every step
 * depends on the one before it.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import io.ktor.http.Url
import io.ktor.http.encodeURLQueryComponent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine

/**
 * context holds the bindings, channel name, target path and the shared tempMappedData; scope runs
 * both listener deliveries and the subscription.
 */
internal class UrlParserStateMachine(
  private val context: UrlParserContext,
  private val scope: CoroutineScope,
  initialState: UrlParserState,
) :
  FlowReduxStateMachine<UrlParserState, UrlParserEvent>(initialState),
    DCEventSubscriber<UrlParserEvent> {
    /**
     * Keys are the configured bus event names and values are the operation-type strings read by
     * UrlParserEventType.from. Only setupEventSubscriber fills it, so an unbound name never
     * resolves.
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()

    // Serializes the Ready handlers, which all share context.tempMappedData
    private val tempMappedDataMutex = Mutex()

    /**
     * The same lambda instance is passed to both subscribeWithChannel and unsubscribeWithChannel.
     * Each delivery is launched in scope because dispatchEvent suspends.
     */
    private val eventListener: (EventPayload) -> Unit = { event: EventPayload ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) eventListener event = $event" }
        // Undispatched, so that the events reach the machine in the order they came
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            dispatchEvent(event)
        }
    }

    init {
        spec {
            // Initializing: subscribe to the bound events, then move on to Ready
            inState<UrlParserState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { UrlParserState.Ready }
                }
            }
            // Ready: handle each action and stay in the same state
            inState<UrlParserState.Ready> {
                on<UrlParserEvent.EncodeUriComponent>(ExecutionPolicy.CANCEL_PREVIOUS) { e, state ->
                    tempMappedDataMutex.withLock {
                        encodeURIcomponent(getMappedData(e.dp))
                        // Saving and both publishes read tempMappedData, so they must run after the
                        // operation and before clearTempMappedData. If the operation left it null, the
                        // save and the target publish do nothing, but the system-channel notice is
                        // still sent.
                        saveTempMappedDataToDataStore()
                        publishEncodeDoneToTargetChannel()
                        publishEncodeURIcomponentDoneToSystemChannel()
                        clearTempMappedData()
                        state.noChange()
                    }
                }
                on<UrlParserEvent.ReplaceLink>(ExecutionPolicy.CANCEL_PREVIOUS) { e, state ->
                    tempMappedDataMutex.withLock {
                        replaceLink(getMappedData(e.dp))
                        saveTempMappedDataToDataStore()
                        publishReplaceLinkDoneToTargetChannel()
                        publishReplaceLinkDoneToSystemChannel()
                        clearTempMappedData()
                        state.noChange()
                    }
                }
                on<UrlParserEvent.GetQueryString>(ExecutionPolicy.CANCEL_PREVIOUS) { e, state ->
                    tempMappedDataMutex.withLock {
                        getQueryString(getMappedData(e.dp))
                        saveTempMappedDataToDataStore()
                        publishGetQueryStringDoneToTargetChannel()
                        publishGetGetQueryStringDoneToSystemChannel()
                        clearTempMappedData()
                        state.noChange()
                    }
                }
            }
        }
    }

    /**
     * Only a string "link" is encoded, and anything else leaves tempMappedData as it was. With the
     * Ktor defaults, "a b&c" becomes "a%20b%26c".
     */
    private fun encodeURIcomponent(j: JsonElement) {
        val link = getString(j, "link")
        link?.let { l ->
            val r = l.encodeURLQueryComponent()
            r?.let {
                context.tempMappedData = JsonPrimitive(r)
            }
        }
    }

    /**
     * Builds {"$dp": payload, "$ds": data-store data} and evaluates context.optionMapping against
     * it, using an empty list when that is null. A JsonNull result is only logged and still
     * returned, so every getString call on it yields null.
     */
    private fun getMappedData(dp: JsonObject): JsonElement {
        val mappedString = context.appGlobal.dataStore.data
        val m =
            mapOf(
                "\$dp" to dp,
                "\$ds" to mappedString,
            )
        val mappedData = JsonObject(m)
        val result = context.appGlobal.mapper.queriesToJsonElement(mappedData, context.optionMapping ?: listOf())
        if (result == JsonNull) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) need data mapping but no mapped result" }
        }
        return result
    }

    /**
     * Returns text only when j is an object and key holds a JSON string. Numbers, booleans, nested
     * values, JSON null and a missing key all give null.
     */
    private fun getString(
        j: JsonElement,
        key: String,
    ) = if (j is JsonObject) {
        val t = j[key] as? JsonPrimitive
        if (t != null && t.isString) {
            t.content
        } else {
            null
        }
    } else {
        null
    }

    /**
     * A missing originLink leaves tempMappedData untouched. A missing pattern or replaceValue
     * passes originLink through unchanged.
     */
    private fun replaceLink(j: JsonElement) {
        val originLink = getString(j, "originLink")
        val pattern = getString(j, "pattern")
        val replaceValue = getString(j, "replaceValue")
        if (originLink == null) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink but no originLink after mapped" }
            return
        }
        if (pattern == null || replaceValue == null) {
            DCLogger.log(
                LogLevel.Info,
            ) { "[KERNEL] UrlParserMachine (${context.id}), replaceLink: use originalLink cause pattern = $pattern, replaceValue = $replaceValue" }
            context.tempMappedData = JsonPrimitive(originLink)
            return
        }
        // Every match is replaced, and "$1"-style group references in replaceValue are expanded.
        // For example, "shop/item/7" with pattern "item" and replaceValue "product" gives
        // "shop/product/7". An invalid pattern or a missing group is logged and leaves
        // tempMappedData untouched.
        val r = try {
            Regex(pattern).replace(originLink, replaceValue)
        } catch (ex: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink failed: ${ex.message}" }
            return
        }
        context.tempMappedData = JsonPrimitive(r)
    }

    /**
     * Looks up each requested name in the parsed URL's parameters. Only names that are present get
     * an entry, and a repeated parameter yields its first value. For example, url "p?a=1&b=2" with
     * searchParams ["a","c"] gives {"a":"1"}. The result is stored even when it is an empty
     * object.
     */
    private fun getQueryString(j: JsonElement) {
        val link = getString(j, "url")
        if (link == null) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but no url after mapped" }
            return
        }
        val url = Url(link)
        if (j is JsonObject) {
            val searchParam = j["searchParams"]
            val m = mutableMapOf<String, JsonElement>()
            when {
                // A single string name gives an object with at most one entry.
                searchParam is JsonPrimitive && searchParam.isString -> {
                    val q = url.parameters[searchParam.content]
                    q?.let {
                        m[searchParam.content] = JsonPrimitive(it)
                    }
                }

                searchParam is JsonArray -> {
                    // non-string entries are skipped
                    searchParam.forEach { item ->
                        if (item is JsonPrimitive && item.isString) {
                            val q = url.parameters[item.content]
                            q?.let {
                                m[item.content] = JsonPrimitive(it)
                            }
                        }
                    }
                }

                else -> {
                    // Returning here leaves tempMappedData unset, so nothing is saved or sent to
                    // the target channel.
                    DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but searchParam: $searchParam is not array or string after mapped" }
                    return
                }
            }

            context.tempMappedData = JsonObject(m)
        }
    }

    // Falls back to an empty object when the value is not encoded as a JSON object
    private fun Any?.encodeToJsonObject(): JsonObject {
        // A failed serialization also yields an empty object, so the handlers then find no string
        // keys and take their missing-input paths.
        return try {
            val emptyMap: Map<String, JsonElement> = emptyMap()
            val r = this.toJsonElement()
            if (r is JsonObject) {
                r
            } else {
                JsonObject(emptyMap)
            }
        } catch (_: Throwable) {
            val emptyMap: Map<String, JsonElement> = emptyMap()
            JsonObject(emptyMap)
        }
    }

    private fun clearTempMappedData() {
        context.tempMappedData = null
    }

    /**
     * Sends the bound after-event name, or the default, whether or not the operation produced
     * data.
     */
    private suspend fun publishEncodeURIcomponentDoneToSystemChannel() {
        context.publishRunAfterToSystemChannel(
            context.bindEncodeURIComponentAfterEvent ?: "ENCODE_URI_COMPONENT_AFTER",
            context.channelName,
        )
    }

    private suspend fun publishGetGetQueryStringDoneToSystemChannel() {
        context.publishRunAfterToSystemChannel(
            context.bindGetQueryStringAfterEvent ?: "GET_QUERY_STRING_AFTER",
            context.channelName,
        )
    }

    private suspend fun publishReplaceLinkDoneToSystemChannel() {
        context.publishRunAfterToSystemChannel(
            context.bindReplaceLinkAfterEvent ?: "REPLACE_LINK_AFTER",
            context.channelName,
        )
    }

    private suspend fun publishEncodeDoneToTargetChannel() {
        val tempMappedData = context.tempMappedData
        // Nothing is published without a channel name or a result, and JsonNull counts as no
        // result. The result is sent under the "data" key with the after-event name.
        if (context.channelName.isNullOrEmpty() || tempMappedData == null || tempMappedData is JsonNull) {
            return
        }
        val eventName = context.bindEncodeURIComponentAfterEvent ?: "ENCODE_URI_COMPONENT_AFTER"
        context.appGlobal.eventEmitter.publish(
            context.channelName,
            EventPayload(
                eventName,
                mapOf("data" to tempMappedData),
            ),
        )
    }

    private suspend fun publishGetQueryStringDoneToTargetChannel() {
        val tempMappedData = context.tempMappedData
        if (context.channelName.isNullOrEmpty() || tempMappedData == null || tempMappedData is JsonNull) {
            return
        }
        // Uses the same guard and "data" wrapping as the encode publish, with the query-string
        // after-event name.
        val eventName = context.bindGetQueryStringAfterEvent ?: "GET_QUERY_STRING_AFTER"
        context.appGlobal.eventEmitter.publish(
            context.channelName,
            EventPayload(
                eventName,
                mapOf("data" to tempMappedData),
            ),
        )
    }

    private suspend fun publishReplaceLinkDoneToTargetChannel() {
        val tempMappedData = context.tempMappedData
        if (context.channelName.isNullOrEmpty() || tempMappedData == null || tempMappedData is JsonNull) {
            return
        }
        // Same as the other target publishes, with the replace-link after-event name.
        val eventName = context.bindReplaceLinkAfterEvent ?: "REPLACE_LINK_AFTER"
        context.appGlobal.eventEmitter.publish(
            context.channelName,
            EventPayload(
                eventName,
                mapOf("data" to tempMappedData),
            ),
        )
    }

    /**
     * Writes to innerDataStore only when both a result and targetPath exist. This is a different
     * store from the dataStore that getMappedData reads.
     */
    private fun saveTempMappedDataToDataStore() {
        context.tempMappedData?.let { md ->
            context.targetPath?.let { target ->
                context.appGlobal.innerDataStore.setData(target, md)
            }
        }
    }

    override fun clearEventSubscriber() {
        // Removes the listener instance that setupEventSubscriber registered on this channel.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    override val channelName: String
        get() = context.channelName

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = mutableListOf<String>()
        // With no bindings, nothing is subscribed and eventMap stays empty, so Ready never
        // receives work. For example, a bindReplaceLinkEvent of "LINK_FIX" maps "LINK_FIX" to
        // "REPLACE_LINK". If two bindings share a name, the later one wins in eventMap and the
        // name is listed twice in events.
        if (context.bindEncodeURIComponentEvent != null || context.bindReplaceLinkEvent != null || context.bindGetQueryStringEvent != null) {
            context.bindEncodeURIComponentEvent?.let {
                eventMap[it] = "ENCODE_URI_COMPONENT"
                events.add(it)
            }
            context.bindReplaceLinkEvent?.let {
                eventMap[it] = "REPLACE_LINK"
                events.add(it)
            }
            context.bindGetQueryStringEvent?.let {
                eventMap[it] = "GET_QUERY_STRING"
                events.add(it)
            }
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                eventEmitter.subscribeWithChannel(channelName, SubscribeOption(events, channelName), eventListener)
            }
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // An unmapped bus name gives a null eventType. When it matches none of the three types,
        // nothing is dispatched.
        val eventType = eventMap[event.type]
        val formattedEvent: UrlParserEvent? =
            when (UrlParserEventType.from(eventType)) {
                UrlParserEventType.ENCODE_URI_COMPONENT -> {
                    val formattedPayload = event.payload.encodeToJsonObject()
                    UrlParserEvent.EncodeUriComponent(formattedPayload)
                }

                UrlParserEventType.REPLACE_LINK -> {
                    // Only this operation unwraps payload["data"], so its mapping queries see the
                    // inner object as $dp. A missing "data" becomes an empty object.
                    val formattedPayload = event.payload["data"].encodeToJsonObject()
                    UrlParserEvent.ReplaceLink(formattedPayload)
                }

                UrlParserEventType.GET_QUERY_STRING -> {
                    val formattedPayload = event.payload.encodeToJsonObject()
                    UrlParserEvent.GetQueryString(formattedPayload)
                }

                else -> null
            }
        formattedEvent?.let {
            dispatchEvent(it)
        }
    }

    /**
     * Typed events, whether built above or supplied directly, go through here to the state
     * machine's dispatch.
     */
    override suspend fun dispatchEvent(event: UrlParserEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }
}
