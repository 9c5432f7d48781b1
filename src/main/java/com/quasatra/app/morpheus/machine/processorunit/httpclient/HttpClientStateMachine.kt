/*
 * The HTTP client unit's state machine. Its request event moves it to Processing: the unit's
 * options (url, method, params, query, header, body), overridden by what its option mapping makes
 * of {"$dp": payload, "$ds": data store}, give the request; ":name" segments of the url take the
 * params, a relative url is resolved against the engine's backend, and a failed request is tried
 * again up to retryTimes. The JSON answer, mapped with its data mapping over {"$dp", "$ds",
 * "response"} (without one the answer itself), is stored at its path and published with the
 * after-event as {"data": result}; the machine is then Ready again. A request that still fails
 * leaves it in Failure, where a new request event tries again.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

internal class HttpClientStateMachine(
    private val context: HttpClientMachineContext,
    private val scope: CoroutineScope,
    initialState: HttpClientState,
) : FlowReduxStateMachine<HttpClientState, HttpClientStateMachine.RequestEvent>(initialState),
    DCEventSubscriber<HttpClientStateMachine.RequestEvent> {

    /** A request event with its payload. */
    data class RequestEvent(val dp: JsonObject)

    override val channelName: String
        get() = context.channel

    private val eventListener: (EventPayload) -> Unit = { event -> scope.launch(start = CoroutineStart.UNDISPATCHED) { dispatchEvent(event) } }

    /** The collecting subscription; cancelled with the listener, so a destroyed unit hears nothing more. */
    private var subscription: Job? = null

    init {
        spec {
            inState<HttpClientState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { HttpClientState.Ready }
                }
            }
            // one handler for every state: a request taken just as Processing ends still starts
            inState<HttpClientState> {
                on<RequestEvent>(ExecutionPolicy.CANCEL_PREVIOUS) { request, state -> state.override { HttpClientState.Processing(request.dp) } }
            }
            inState<HttpClientState.Processing> {
                // a new request while one runs starts over with the new payload
                untilIdentityChanges({ it.dp }) {
                    onEnter { state ->
                        val dp = state.snapshot.dp as? JsonObject ?: JsonObject(emptyMap())
                        val answer = try {
                            send(options(dp))
                        } catch (e: IOException) {
                            DCLogger.log(LogLevel.Error) { "[KERNEL] HttpClient (${context.id}) request failed: $e" }
                            null
                        } catch (e: SerializationException) {
                            DCLogger.log(LogLevel.Error) { "[KERNEL] HttpClient (${context.id}) request failed: $e" }
                            null
                        }
                        if (answer == null) {
                            // a newer request may already have replaced this one: its Processing state stays
                            state.override { if (this === state.snapshot) HttpClientState.Failure else this }
                        } else {
                            val input = JsonObject(mapOf("\$dp" to dp, "\$ds" to context.appGlobal.dataStore.data, "response" to answer))
                            val result = context.unit.dataMapping?.let { context.appGlobal.mapper.queriesToJsonElement(input, it) } ?: answer
                            if (context.targetPath.isNotEmpty()) context.appGlobal.innerDataStore.setData(context.targetPath, result)
                            context.unit.bindRequestAfterEvent?.let { after ->
                                context.appGlobal.eventEmitter.publish(channelName, EventPayload(after, mapOf("data" to result)))
                                context.publishRunAfterToSystemChannel(after, channelName)
                            }
                            state.override { if (this === state.snapshot) HttpClientState.Ready else this }
                        }
                    }
                }
            }
        }
    }

    /** The unit's options with what the option mapping gives put over them. */
    private fun options(dp: JsonObject): HttpClientOptions {
        val configured = json.encodeToJsonElement(HttpClientOptions.serializer(), context.unit.options) as JsonObject
        val input = JsonObject(mapOf("\$dp" to dp, "\$ds" to context.appGlobal.dataStore.data))
        val mapped = context.unit.optionMapping?.let { context.appGlobal.mapper.queriesToJsonElement(input, it) as? JsonObject }
        return json.decodeFromJsonElement(HttpClientOptions.serializer(), JsonObject(configured + mapped.orEmpty()))
            .also { it.retryTimes = context.unit.options.retryTimes }
    }

    private fun Any?.text() = (toJsonElement() as? JsonPrimitive)?.content ?: toString()

    private suspend fun send(options: HttpClientOptions): JsonElement = withContext(Dispatchers.IO) {
        val path = options.params.entries.fold(options.url) { url, (key, value) -> url.replace(":$key", value.text()) }
        val base = context.appGlobal.serverType.baseUrl.toHttpUrl()
        val url = (base.resolve(path) ?: throw IOException("bad url $path")).newBuilder().apply {
            options.query.forEach { (key, value) -> addQueryParameter(key, value.text()) }
        }.build()
        val method = options.method.ifEmpty { "GET" }.uppercase()
        val body = if (method == "GET") null else
            options.body.toJsonElement().toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(url).method(method, body).apply {
            options.header.forEach { (key, value) -> header(key, value.text()) }
        }.build()
        var failure = IOException("${request.method} $url: not sent")
        repeat(options.retryTimes + 1) {
            try {
                return@withContext client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("${request.method} $url: HTTP ${response.code}")
                    json.parseToJsonElement(response.body?.string().orEmpty().ifEmpty { "null" })
                }
            } catch (e: IOException) {
                failure = e
            }
        }
        throw failure
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        subscription?.cancel()
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val event = context.unit.bindRequestEvent ?: return
        subscription = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventEmitter.subscribeWithChannel(channelName, SubscribeOption(listOf(event), channelName), eventListener)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        if (event.type != context.unit.bindRequestEvent) return
        val payload = event.payload.toJsonElement() as JsonObject
        dispatchEvent(RequestEvent(payload["\$dp"] as? JsonObject ?: payload))
    }

    override suspend fun dispatchEvent(event: RequestEvent) {
        dispatch(event)
    }

    companion object {
        private val client = OkHttpClient()
    }
}
