/*
 * The timer unit's state machine. Its set event ({"delayTime": ms}) starts a delay; when the delay
 * ends, the timer is Ready again, and only then is the after-event published on the unit's channel
 * and announced on the system channel, so a set event sent in answer starts the next delay.
 * The clear event (or a new set event) drops a running delay; a cleared delay answers in the same way.
 */
package com.quasatra.app.morpheus.machine.processorunit.timer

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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

internal class TimerStateMachine(
    private val context: TimerContext,
    private val scope: CoroutineScope,
    initialState: TimerState,
) : FlowReduxStateMachine<TimerState, TimerEvent>(initialState), DCEventSubscriber<TimerEvent> {

    override val channelName: String
        get() = context.channel.orEmpty()

    private val eventListener: (EventPayload) -> Unit = { event -> scope.launch(start = CoroutineStart.UNDISPATCHED) { dispatchEvent(event) } }

    /** The collecting subscription; cancelled with the listener, so a destroyed unit hears nothing more. */
    private var subscription: Job? = null

    init {
        spec {
            inState<TimerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { TimerState.Ready() }
                }
            }
            inState<TimerState.Ready> {
                // Published from Ready's entry and with no state change after it: a set event that
                // comes in answer is taken in Ready.
                onEnter { state ->
                    publishAfter(state.snapshot.afterEvent)
                    state.noChange()
                }
                on<TimerEvent.SetDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    state.override { TimerState.Delaying(event.dp.delayTime) }
                }
                on<TimerEvent.ClearDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    publishAfter(context.bindClearDelayTimerAfterEvent)
                    state.noChange()
                }
            }
            inState<TimerState.Delaying> {
                untilIdentityChanges({ it }) {
                    onEnter { state ->
                        delay(state.snapshot.delayTime.toLong())
                        state.override { TimerState.Ready(context.bindDelayTimerAfterEvent) }
                    }
                }
                on<TimerEvent.SetDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    state.override { TimerState.Delaying(event.dp.delayTime) }
                }
                on<TimerEvent.ClearDelayTimer>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { TimerState.Ready(context.bindClearDelayTimerAfterEvent) }
                }
            }
        }
    }

    private suspend fun publishAfter(afterEvent: String?) {
        if (afterEvent == null || channelName.isEmpty()) return
        context.appGlobal.eventEmitter.publish(channelName, EventPayload(afterEvent))
        context.publishRunAfterToSystemChannel(afterEvent, channelName)
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        subscription?.cancel()
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = listOfNotNull(context.bindDelayTimerEvent, context.bindClearDelayTimerEvent)
        if (events.isEmpty() || channelName.isEmpty()) return
        subscription = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            eventEmitter.subscribeWithChannel(channelName, SubscribeOption(events, channelName), eventListener)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        val timerEvent = when (event.type) {
            context.bindDelayTimerEvent -> {
                // the delay comes as "delayTime", at the top of the payload or inside "$dp"
                val dp = event.payload["\$dp"].toJsonElement()
                val delayTime = ((event.payload["delayTime"] ?: (dp as? Map<*, *>)?.get("delayTime"))
                    .toJsonElement() as? JsonPrimitive)?.doubleOrNull
                delayTime?.let { TimerEvent.SetDelayTimer(TimerData(it)) }
            }
            context.bindClearDelayTimerEvent -> TimerEvent.ClearDelayTimer
            else -> null
        }
        DCLogger.log(LogLevel.Info) { "[KERNEL] TimerMachine (${context.id}) dispatchEvent $event -> $timerEvent" }
        timerEvent?.let { dispatchEvent(it) }
    }

    override suspend fun dispatchEvent(event: TimerEvent) {
        dispatch(event)
    }
}
