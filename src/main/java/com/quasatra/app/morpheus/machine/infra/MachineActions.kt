/*
 * Connects a context's processors to the app event emitter: it picks init actions, publishes them,
 * registers event subscriptions that run triggered actions, and starts processor units.
 * getInitActions keeps the init actions whose guards pass, and runInitActions takes such a list,
 * checks each guard again, builds the payload and publishes it; addDataStoreWaitingInitAction
 * counts such launches in the inner data store. getSubscriberMap wraps each subscription in a
 * SubscribeUnit whose listener comes from subscriberListener, starts every unit as its own child
 * job and drops an emitter channel once its last job ends. Every guard and payload mapping is
 * evaluated against an object holding the current data store under "$ds", and addSystemPayload is
 * the last step applied to every published payload.
 */
package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.page.PageContext
import com.quasatra.app.morpheus.machine.processorunit.datastorehandler.DataStoreHandlerContext
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadGenerator
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.HttpClientProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.Subscribe
import com.quasatra.app.morpheus.model.valueobject.UnknownProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DataStoreHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.DateTimeHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit

import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/**
 * Counts the launch of each waiting init action in the inner data store, keyed by
 * `dataStore_<path>` for the `dataStore` channel and by `<channel>_<event>` otherwise.
 */
internal fun ContextBase.addDataStoreWaitingInitAction(
    waitingActions: List<com.quasatra.app.morpheus.model.valueobject.DCActionRaw>
) {
    // Actions that yield no key are skipped and add nothing to the count.
    waitingActions.forEach { action ->
        val actionEventKey = if (action.channel == "dataStore") {
            // Only a JSON string under "path" is used; a missing path, a number or an object gives
            // a null key for this action.
            val pathElem = action.payload["path"]
            val path = if (pathElem is JsonPrimitive && pathElem.isString) {
                pathElem.content
            } else {
                null
            }
            // Example: a path of "user.name" gives the key "dataStore_user.name", while a
            // non-dataStore action on channel "ui" with event "click" gives "ui_click".
            path?.let { "dataStore_$it" }
        } else {
            "${action.channel}_${action.event}"
        }
        actionEventKey?.let { appGlobal.innerDataStore.addInitActionLaunchCount(it) }
    }
}

/**
 * Mutates the payload in place and must run after all other payload merging, so the "$parentId" it
 * writes is never overwritten later.
 */
private fun addSystemPayload(base: ContextBase, action: MutableMap<String, JsonElement>) {
    val systemPayload = mapOf(
        "\$parentId" to JsonPrimitive(base.parent)
    )
    // The flag is read from the same map that will be published, and it stays in that map.
    val publish = action["\$isNeedPublishSystemPayload"]
    // An absent key, a non-primitive value or a primitive that does not read as boolean true all
    // give false, and the payload is left unchanged.
    val shouldPublish = publish?.let { elem ->
        when (elem) {
            is JsonPrimitive -> elem.booleanOrNull
            else -> null
        }
    } == true
    if (shouldPublish) {
        // putAll replaces any "$parentId" the action already carried.
        action.putAll(systemPayload)
    }
}

// region init actions

internal fun ContextBase.getInitActions(
    preloadIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    from: String
): List<DCActionRaw> {
    // Result order follows preloadIds first and then each processor's init list, and
    // runInitActions publishes in that order.
    val waitingInitActions: MutableList<DCActionRaw> = mutableListOf()
    for (processorId in preloadIds) {
        // Ids with no entry in deps are skipped without a log, and the loop goes on to the next
        // id.
        val processor = deps[processorId] ?: continue
        if (processor.init.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from no init" }
            continue
        }
        // Each init entry is an id into processor.actions; ids with no matching action add
        // nothing.
        processor.init.forEach {
            // This check sits inside the loop, so a processor with init ids but no actions logs
            // once per init id and then adds nothing.
            if (processor.actions.isEmpty()) {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from runInitActions but no actions" }
            }
            // Guards are evaluated against an object whose only key is "$ds", holding the data
            // store as it is at collection time.
            processor.actions[it]?.let { action ->
                action.guard?.let { guard ->
                    val guardResult = appGlobal.mapper.queriesToJsonElement(
                        JsonObject(
                            mapOf("\$ds" to appGlobal.dataStore.data)
                        ),
                        guard
                    )
                    // only a primitive result that is not `true` rejects the action
                    val guardPass = if (guardResult is JsonPrimitive) {
                        guardResult.booleanOrNull == true
                    } else {
                        true
                    }
                    if (!guardPass) {
                        DCLogger.log(LogLevel.Verbose) { "[KERNEL] init action guard not passed" }
                        // Skips only this init id; the remaining init ids of the same processor
                        // are still checked.
                        return@forEach
                    }
                }
                // runInitActions checks the guard again at publish time, so an action kept here
                // can still be dropped if the data store changes in between.
                waitingInitActions.add(action)
            }
        }
    }
    return waitingInitActions
}
// endregion

// region subscribe actions

fun ContextBase.getSubscriberMap(
    processorIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    subscriberRefs: Map<String, Job>,
    payloadKey: String? = null,
    scope: CoroutineScope,
    from: String,
    subscriberListenerInterceptor: (
        (
        action: DCActionRaw,
        receiveEventPayload: EventPayload,
        payload: MutableMap<String, JsonElement>,
        scope: CoroutineScope
    ) -> Unit
    )? = null
): Map<String, Job> {
    // Keys are mixed: a reused job is stored under the bare processorId, and a new subscription is
    // stored under processorId_channel_event.
    val returnMap: MutableMap<String, Job> = mutableMapOf()
    val subscribers: MutableMap<String, SubscribeUnit> = mutableMapOf()
    // With no deps nothing is subscribed, and the empty map is returned before any coroutine is
    // launched.
    if (deps.isEmpty()) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from deps is empty" }
        return returnMap
    }
    processorIds.forEach { processorId ->
        val processor = deps[processorId] ?: return@forEach
        // A processor with no subscribe entries gets no entry in the result, even when
        // subscriberRefs has a job for it.
        if (processor.subscribe.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from processor[$processorId] no subscriber" }
            return@forEach
        }
        // The existing jobs of this processor (keyed "<processorId>_<channel>_<event>") are
        // returned as they are, and no new subscription is built for any of its subscribe entries.
        val existingJobs = subscriberRefs.filterKeys { key -> processor.subscribe.any { sub -> key == "${processorId}_${sub.channel}_${sub.event}" } }
        if (existingJobs.isNotEmpty()) {
            returnMap.putAll(existingJobs)
        } else {
            // A processor with subscribe entries but no actions gets no subscription, because
            // triggers could not resolve to an action anyway.
            if (processor.actions.isNotEmpty()) {
                processor.subscribe.forEach { subscriber ->
                    if (subscriber.trigger.isEmpty()) {
                        // A subscriber without triggers would run nothing, so it is not
                        // registered.
                        DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from subscriber receive event but no trigger" }
                        return@forEach
                    }
                    // The listener is built now, but it only reads the data store and the payload
                    // when an event arrives.
                    val subFun = subscriberListener(
                        subscriber,
                        processor,
                        payloadKey,
                        scope,
                        subscriberListenerInterceptor
                    )
                    // Example: processor "p1" subscribing to channel "ui", event "click" gives
                    // "p1_ui_click"; this key also goes to the emitter as the subscription id. Two
                    // subscribe entries with the same channel and event collide, and the later one
                    // replaces the earlier.
                    val subscribeKey = "${processorId}_${subscriber.channel}_${subscriber.event}"
                    subscribers.put(
                        subscribeKey,
                        SubscribeUnit(
                            channel = subscriber.channel,
                            listener = subFun,
                            executeFun = suspend {
                                // Runs only when the job launched for this unit starts, not while
                                // the map is being built.
                                appGlobal.eventEmitter.subscribeWithChannel(
                                    subscriber.channel,
                                    SubscribeOption(
                                        listOf(subscriber.event),
                                        subscribeKey
                                    ),
                                    subFun
                                )
                            }
                        )
                    )
                }
            } else {
                // Logged only for processors that reached this point, meaning they have
                // subscribers and no existing job.
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] processor [$processorId] no actions" }
            }
        }
    }
    // Each subscription gets its own job, in the returned map before it is returned, so
    // cancelling one entry ends just that subscription; a cancelled one unsubscribes its listener.
    subscribers.entries.forEach { element ->
        DCLogger.log(LogLevel.Verbose) {
            """
                |[KERNEL] $from subscriber start -
                |Key: ${element.key}
                |Channel: ${element.value.channel}
                """.trimMargin()
        }
        val job = scope.launch { runSubscriberJob(element) }
        job.invokeOnCompletion(SubscriberFailureHandler(subscribers, element, this, from))
        returnMap.put(element.key, job)
    }
    return returnMap
}
// endregion

// region publish

suspend fun ContextBase.publishRunAfterToSystemChannel(
    bindEvent: String,
    channelName: String
) {
    // Example: channel "order" with bindEvent "submit" publishes a RUN_ACTION_AFTER event on
    // "system" whose id is "order_submit".
    val id = "${channelName}_$bindEvent"
    appGlobal.eventEmitter.publish(
        "system", EventPayload(
            "RUN_ACTION_AFTER",
            mapOf("id" to id)
        )
    )
}

/**
 * Publishes each init action whose guard passes, with its mapped payload.
 */
internal suspend fun ContextBase.runInitActions(
    actions: List<DCActionRaw>
) {
    // Actions are published one after another in list order, and each publish call is awaited
    // before the next guard is evaluated.
    actions.forEach { action ->
        val actionPayload = action.payload.toMutableMap()
        // The state object is built once per action and used by both the guard and the payload
        // mapping of that action.
        val state = JsonObject(mapOf("\$ds" to appGlobal.dataStore.data))
        if (action.guard != null) {
            val guardResult = appGlobal.mapper.queriesToJsonElement(
                state,
                action.guard
            )
            val guardPass = if (guardResult is JsonPrimitive) {
                guardResult.booleanOrNull == true
            } else {
                true
            }
            if (!guardPass) {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] runInitActions guard not passed" }
                return@forEach
            }
        }
        // A null mapping is passed as an empty query list, and any result that is not an object
        // adds nothing.
        val payload = appGlobal.mapper.queriesToJsonElement(
            state,
            action.payloadMapping ?: listOf()
        )
        if (payload is JsonObject) {
            // Mapped keys replace static payload keys of the same name.
            actionPayload.putAll(payload)
        }
        // Applied after the mapping, so the "$isNeedPublishSystemPayload" flag can come from
        // either the static payload or the mapped one.
        addSystemPayload(this, actionPayload)
        appGlobal.eventEmitter.publish(
            action.channel, EventPayload(
                action.event,
                actionPayload
            )
        )
    }
}

// endregion

// region start unit

internal suspend fun ContextBase.spawnProcessorUnit(
    processorIds: List<String>,
    deps: Map<String, DCProcessorRaw>,
    targetId: String,
    unitRefs: Map<String, DCMachine<*>>,
    from: String,
    addToProcessorUnits: (String, DCMachine<*>) -> Unit
) {
    // The end log at the bottom is reached unless deps is empty, which ends the call at its first id.
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from start spawnProcessorUnit" }
    // Each unit handed on is also kept, to be awaited until it has left its first state: then it listens to its events.
    val spawned = ConcurrentLinkedQueue<DCMachine<*>>()
    val addToProcessorUnits: (String, DCMachine<*>) -> Unit = { id, unit -> spawned.add(unit); addToProcessorUnits(id, unit) }
    processorIds.forEach { processorId ->
        if (deps.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] has preload processor[$processorId], but deps is not found" }
            return
        }
        // An unknown id is skipped and the next one goes on, as in getInitActions.
        val processor = deps[processorId] ?: return@forEach
        val channel = processor.channelName
        val rootDataStorePath = processor.rootDataStorePath
        // A processor without units is skipped likewise, so one listed or bound after it still spawns.
        if (processor.units.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] processor[$processorId] no units" }
            return@forEach
        }
        // Spawning runs on appScope and is awaited, with each unit listening, before the next id;
        // so the init actions sent after this call reach their units.
        appScope.launch {
            // Collects one Deferred per unit and waits for all of them, so the spawns of one
            // processor run concurrently.
            buildList {
                processor.units.forEach { unitEntry ->
                    val key = unitEntry.key
                    val unit = unitEntry.value
                    // Example: app id "a", targetId "t", processor id "p" and unit key "k" give
                    // "a.t.p.k", which is the key looked up in unitRefs.
                    val unitId = "${appGlobal.id}.${targetId}.${processor.id}.$key"
                    when (unit) {
                        is UnknownProcessorUnit -> {
                            DCLogger.log(LogLevel.Verbose) { "[KERNEL] unknown processor unit: $unit" }
                        }

                        else -> {
                            // A unit already in unitRefs is not spawned again; its existing
                            // machine is handed to addToProcessorUnits instead.
                            if (unitId !in unitRefs) {
                                when (unit) {
                                    is HttpClientProcessorUnit -> {
                                        add(
                                            async {
                                                spawnHttpClientProcessorUnit(
                                                    unitId,
                                                    this@spawnProcessorUnit,
                                                    channel,
                                                    rootDataStorePath,
                                                    unit,
                                                    addToProcessorUnits,
                                                    appScope
                                                )
                                            }
                                        )
                                    }

                                    is UrlParserProcessorUnit -> {
                                        add(
                                            async {
                                                spawnUrlParserProcessorUnit(
                                                    this@spawnProcessorUnit,
                                                    rootDataStorePath,
                                                    unit,
                                                    unitId,
                                                    channel,
                                                    addToProcessorUnits,
                                                    appScope
                                                )
                                            }
                                        )
                                    }

                                    is TimerProcessorUnit -> {
                                        add(
                                            async {
                                                spawnTimerProcessorUnit(
                                                    unitId,
                                                    this@spawnProcessorUnit,
                                                    channel,
                                                    unit,
                                                    addToProcessorUnits,
                                                    appScope
                                                )
                                            }
                                        )
                                    }

                                    is DateTimeHandlerProcessorUnit -> {
                                        add(
                                            async {
                                                DateTimeHandlerStarter(
                                                    this@spawnProcessorUnit,
                                                    rootDataStorePath,
                                                    unit,
                                                    unitId,
                                                    channel,
                                                    addToProcessorUnits
                                                )(appScope)
                                            }
                                        )
                                    }

                                    is CookieHandlerProcessorUnit -> {
                                        add(
                                            async {
                                                CookieHandlerStarter(
                                                    this@spawnProcessorUnit,
                                                    rootDataStorePath,
                                                    unit,
                                                    unitId,
                                                    channel,
                                                    addToProcessorUnits
                                                )(appScope)
                                            }
                                        )
                                    }

                                    is DataStoreHandlerProcessorUnit -> {
                                        // The handler context is built right away, before the
                                        // async block, from only the fields that match the handler
                                        // kind.
                                        val dataStoreHandlerContext = getDataStoreHandlerContext(
                                            unit,
                                            appGlobal,
                                            unitId,
                                            channel
                                        )
                                        add(
                                            async {
                                                DataStoreHandlerStarter(
                                                    dataStoreHandlerContext,
                                                    addToProcessorUnits,
                                                    unitId
                                                )(appScope)
                                            }
                                        )
                                    }

                                    else -> {
                                        // Unit types with no branch here are logged at warning
                                        // level and skipped, and the other units of the processor
                                        // still spawn.
                                        DCLogger.log(LogLevel.Warn) { "[KERNEL] unsupported processor unit: $unit" }
                                    }
                                }
                            } else {
                                unitRefs[unitId]?.let {
                                    add(
                                        async {
                                            // Registers the existing machine under the same unitId
                                            // that a fresh spawn would use.
                                            addToProcessorUnits(unitId, it)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }.awaitAll()
            spawned.forEach { unit -> unit.machineState.first { it != unit.initializingState } }
        }.join()
    }
    // Logged once every unit listens.
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] $from spawnProcessorUnit end" }
}

/**
 * Returns the callback given to the event emitter; each call runs every trigger of this subscriber
 * against the incoming event.
 */
private fun ContextBase.subscriberListener(
    subscriber: Subscribe,
    processor: DCProcessorRaw,
    payloadKey: String?,
    scope: CoroutineScope,
    subscriberListenerInterceptor: ((
        action: DCActionRaw,
        receiveEventPayload: EventPayload,
        payload: MutableMap<String, JsonElement>,
        scope: CoroutineScope
    ) -> Unit)? = null
): (EventPayload) -> Unit {
    return {
        // The message is built only when the log level is enabled, and it stays empty unless the
        // debug config names this context's title or enables logging for all.
        DCLogger.log(LogLevel.Verbose) {
            val lines = mutableListOf<String>()
            if (debugConfig.logAllExecuteIO || debugConfig.logInProcessorDisplayName.contains(title)) {
                lines.add("->>> [I] ${subscriber.channel}, ${subscriber.event}")
                lines.add("[I] Payload: ${it.payload}")
            }
            if (debugConfig.logAllExecuteChannel || debugConfig.logInProcessorDisplayName.contains(
                    title
                )
            ) {
                lines.add("[CH:${subscriber.channel}] ${subscriber.event}")
            }
            lines.joinToString("\n")
        }
        // Triggers run in list order; a failed lookup, guard or null mapping skips only that
        // trigger.
        subscriber.trigger.forEach { action ->
            val realAction = processor.actions[action]
            if (realAction == null) {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] subscriber trigger action not found" }
                return@forEach
            }
            // Same guard rule as the init path: only a primitive result that is not true rejects,
            // so an object or array result passes.
            val availableAction = if (realAction.guard != null) {
                val guardResult = appGlobal.mapper.queriesToJsonElement(
                    JsonObject(
                        mapOf("\$ds" to appGlobal.dataStore.data)
                    ),
                    realAction.guard
                )
                val guardPass = if (guardResult is JsonPrimitive) {
                    guardResult.booleanOrNull == true
                } else {
                    true
                }
                if (!guardPass) {
                    DCLogger.log(LogLevel.Verbose) { "[KERNEL] $title subscriber action guard not passed" }
                    return@forEach
                }
                realAction
            } else {
                realAction
            }
            // Without payloadKey the whole event payload is used; with it, only the object stored
            // under that key is used. Example: with payloadKey "data" and payload
            // {"data":{"x":1}}, the result is {"x":1}, and a non-object value there gives an empty
            // map.
            val subscribePayload: Map<String, JsonElement> = if (payloadKey == null) {
                it.payload.mapValues { entry ->
                    entry.value.toJsonElement()
                }
            } else {
                val pickedPayload = it.payload[payloadKey].toJsonElement()
                if (pickedPayload is JsonObject) {
                    pickedPayload
                } else {
                    emptyMap()
                }
            }
            // "$ds" is added last, so an event field named "$ds" is hidden from the mapping
            // queries.
            val contextPayload = JsonObject(
                subscribePayload + mapOf("\$ds" to appGlobal.dataStore.data)
            )
            val outputPayload = availableAction.payload.toMutableMap()
            // An empty mapping is skipped, so static payload and event fields pass through
            // unchanged.
            availableAction.payloadMapping?.let { mapping ->
                if (mapping.isEmpty()) {
                    return@let
                }
                when (val result = appGlobal.mapper.queriesToJsonElement(
                    contextPayload,
                    mapping
                )) {
                    is JsonObject -> {
                        outputPayload.plusAssign(result)
                    }
                    // A null mapping result drops this trigger entirely, while any other
                    // non-object result is ignored and the action still runs.
                    JsonNull -> {
                        DCLogger.log(LogLevel.Verbose) { "[KERNEL] action[$action] payload mapping result is null" }
                        return@forEach
                    }
                    else -> {}
                }
            }
            // Event fields are merged after the mapping, so they win on key clashes. Example:
            // static {"a":1}, mapped {"a":2} and event {"a":3} give a=3.
            outputPayload.plusAssign(subscribePayload)
            // Applied last, after every merge, so the flag and "$parentId" reflect the final
            // payload.
            addSystemPayload(this, outputPayload)
            // When an interceptor is given, it replaces the default run completely and gets the
            // original event, the final payload and the scope.
            if (subscriberListenerInterceptor != null) {
                subscriberListenerInterceptor(availableAction, it, outputPayload, scope)
            } else {
                // Each triggered action runs in its own coroutine, so actions from one event may
                // finish in any order.
                scope.launch {
                    // the payload goes out as {"$dp": payload} with the system payload beside it,
                    // the shape that the scaffold-item filter and the platform actions read
                    SubscriberEventPublisher(
                        this@subscriberListener,
                        availableAction,
                        SystemPayloadGenerator.generateActionEventPayload(
                            outputPayload,
                            SystemPayloadGenerator.generateSystemPayload(this@subscriberListener as? PageContext)
                        )
                    )(this)
                }
            }
        }
    }
}
// endregion

/**
 * Creates [DataStoreHandlerContext] from [unit] and explicit [appGlobal] / [id] / [channelName].
 */
private fun getDataStoreHandlerContext(
    unit: DataStoreHandlerProcessorUnit,
    appGlobal: com.quasatra.app.morpheus.core.AppGlobal,
    id: String,
    channelName: String
): DataStoreHandlerContext {
    // As a when expression with no else branch, it must cover every handler kind, so a new kind
    // will not compile until it gets a branch here.
    val dataStoreHandlerContext = when (unit) {
        is DataStoreHandlerProcessorUnit.DataStoreSetDataHandler -> {
            // Each branch sets only its own action and after-action pair, and every other action
            // field of the context keeps its default.
            DataStoreHandlerContext(
                id = id,
                appGlobal = appGlobal,
                channel = channelName,
                addAction = unit.bindSetDataEvent,
                addAfterAction = unit.bindSetDataAfterEvent
            )
        }

        is DataStoreHandlerProcessorUnit.DataStoreDeleteDataHandler -> {
            DataStoreHandlerContext(
                id = id,
                appGlobal = appGlobal,
                channel = channelName,
                deleteAction = unit.bindDeleteDataEvent,
                deleteAfterAction = unit.bindDeleteDataAfterEvent
            )
        }

        is DataStoreHandlerProcessorUnit.DataStoreInsertArrayDataHandler -> {
            DataStoreHandlerContext(
                id = id,
                appGlobal = appGlobal,
                channel = channelName,
                insertAction = unit.bindInsertArrayDataEvent,
                insertAfterAction = unit.bindInsertArrayDataAfterEvent
            )
        }

        is DataStoreHandlerProcessorUnit.DataStoreEmptyDataHandler -> {
            DataStoreHandlerContext(
                id = id,
                appGlobal = appGlobal,
                channel = channelName,
                emptyAction = unit.bindEmptyDataEvent,
                emptyAfterAction = unit.bindEmptyDataAfterEvent
            )
        }

        is DataStoreHandlerProcessorUnit.DataStorePushArrayDataHandler -> {
            DataStoreHandlerContext(
                id = id,
                appGlobal = appGlobal,
                channel = channelName,
                pushAction = unit.bindPushArrayDataEvent,
                pushAfterAction = unit.bindPushArrayDataAfterEvent
            )
        }

    }
    return dataStoreHandlerContext
}
