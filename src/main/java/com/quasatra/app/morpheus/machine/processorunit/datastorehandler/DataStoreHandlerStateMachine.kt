/*
 * The data-store handler unit's state machine. Each bound event carries {"path", "value", "index"}
 * (at the top of its payload or inside "$dp") and runs one operation on the data store: set, delete,
 * insert into an array, empty, or push onto an array. Afterwards the operation's after-event is
 * published on the unit's channel and announced on "system". A failed operation (a path that is not
 * an array, an index out of range) is logged and publishes nothing.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

internal class DataStoreHandlerStateMachine(
    private val context: DataStoreHandlerContext,
    private val scope: CoroutineScope,
    initialState: DataStoreHandlerState,
) : FlowReduxStateMachine<DataStoreHandlerState, DataStoreHandlerStateMachine.Operation>(initialState),
    DCEventSubscriber<DataStoreHandlerStateMachine.Operation> {

    /** One data-store operation asked for by an event. */
    data class Operation(val method: String, val afterEvent: String?, val dp: JsonObject)

    override val channelName: String
        get() = context.channel

    private val bindings: Map<String, Pair<String, String?>> = listOf(
        context.addAction to ("SET_DATA" to context.addAfterAction),
        context.deleteAction to ("DELETE_DATA" to context.deleteAfterAction),
        context.insertAction to ("INSERT_ARRAY_DATA" to context.insertAfterAction),
        context.emptyAction to ("EMPTY_DATA" to context.emptyAfterAction),
        context.pushAction to ("PUSH_ARRAY_DATA" to context.pushAfterAction),
    ).mapNotNull { (event, operation) -> event?.let { it to operation } }.toMap()

    private val eventListener: (EventPayload) -> Unit = { event -> scope.launch(start = CoroutineStart.UNDISPATCHED) { dispatchEvent(event) } }

    /** The collecting subscription; cancelled with the listener, so a destroyed unit hears nothing more. */
    private var subscription: Job? = null

    init {
        spec {
            inState<DataStoreHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { DataStoreHandlerState.Ready }
                }
            }
            inState<DataStoreHandlerState.Ready> {
                on<Operation>(ExecutionPolicy.ORDERED) { operation, state ->
                    run(operation)
                    state.noChange()
                }
            }
        }
    }

    private suspend fun run(operation: Operation) {
        val store = context.appGlobal.innerDataStore
        val path = (operation.dp["path"] as? JsonPrimitive)?.content
        val value = operation.dp["value"] ?: JsonNull
        try {
            requireNotNull(path) { "no path" }
            when (operation.method) {
                "SET_DATA" -> store.setData(path, value)
                "DELETE_DATA" -> store.deleteData(path)
                "INSERT_ARRAY_DATA" -> store.insertArrayData(path, value, (operation.dp["index"] as? JsonPrimitive)?.intOrNull ?: 0)
                "EMPTY_DATA" -> store.emptyData(path)
                "PUSH_ARRAY_DATA" -> store.pushArrayData(path, value)
            }
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] DataStoreHandler (${context.id}) ${operation.method} failed: $e" }
            return
        }
        operation.afterEvent?.let { after ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload(after, mapOf("path" to path)))
            context.publishRunAfterToSystemChannel(after, channelName)
        }
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        subscription?.cancel()
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        if (bindings.isEmpty()) return
        subscription = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventEmitter.subscribeWithChannel(channelName, SubscribeOption(bindings.keys.toList(), channelName), eventListener)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        val (method, after) = bindings[event.type] ?: return
        val payload = event.payload.toJsonElement() as JsonObject
        dispatchEvent(Operation(method, after, payload["\$dp"] as? JsonObject ?: payload))
    }

    override suspend fun dispatchEvent(event: Operation) {
        dispatch(event)
    }
}
