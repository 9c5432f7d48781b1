/*
 * The date-time unit's state machine. On its event it takes the current unix time stamp in
 * milliseconds, maps {"$dp": payload, "$ds": data store, "timestamp": ms} with its data mapping
 * (without one the time stamp itself is the result), stores the result at its path and publishes
 * the after-event with {"data": result} on its channel and the run-after notice on "system".
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class DateTimeHandlerStateMachine(
    private val context: DateTimeHandlerContext,
    private val scope: CoroutineScope,
    initialState: DateTimeHandlerState,
) : FlowReduxStateMachine<DateTimeHandlerState, DateTimeHandlerEvent>(initialState),
    DCEventSubscriber<DateTimeHandlerEvent> {

    override val channelName: String
        get() = context.processorChannelName

    private val eventListener: (EventPayload) -> Unit = { event -> scope.launch(start = CoroutineStart.UNDISPATCHED) { dispatchEvent(event) } }

    /** The collecting subscription; cancelled with the listener, so a destroyed unit hears nothing more. */
    private var subscription: Job? = null

    init {
        spec {
            inState<DateTimeHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { DateTimeHandlerState.Ready }
                }
            }
            inState<DateTimeHandlerState.Ready> {
                on<DateTimeHandlerEvent.GetUnixTimestamp>(ExecutionPolicy.ORDERED) { event, state ->
                    val timestamp = JsonPrimitive(System.currentTimeMillis())
                    val input = JsonObject(mapOf("\$dp" to event.dp, "\$ds" to context.appGlobal.dataStore.data, "timestamp" to timestamp))
                    val result = context.dataMapping?.let { context.appGlobal.mapper.queriesToJsonElement(input, it) } ?: timestamp
                    if (context.targetPath.isNotEmpty()) context.appGlobal.innerDataStore.setData(context.targetPath, result)
                    context.bindGetUnixTimeStampAfterEvent?.let { after ->
                        context.appGlobal.eventEmitter.publish(channelName, EventPayload(after, mapOf("data" to result)))
                        context.publishRunAfterToSystemChannel(after, channelName)
                    }
                    state.noChange()
                }
            }
        }
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        subscription?.cancel()
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val event = context.bindGetUnixTimeStampEvent ?: return
        subscription = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventEmitter.subscribeWithChannel(channelName, SubscribeOption(listOf(event), channelName), eventListener)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        if (event.type == context.bindGetUnixTimeStampEvent) {
            dispatchEvent(DateTimeHandlerEvent.GetUnixTimestamp(event.payload.toJsonElement() as JsonObject))
        }
    }

    override suspend fun dispatchEvent(event: DateTimeHandlerEvent) {
        dispatch(event)
    }
}
