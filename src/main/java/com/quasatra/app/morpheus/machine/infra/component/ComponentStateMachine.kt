/*
 * Drives one UI component through its lifecycle as a state machine: Initializing or Checking leads
 * to Fetching, which leads to Ready, with Failure, ExceedDepth and New as side exits. All mutable
 * data lives in the shared ComponentContext; the transition handlers only mutate context.config
 * and then rebuild processor units, subscribers, child machines and init actions from it. Entering
 * Ready runs preEntryReady, whose order matters because later steps read context.initActions
 * written by earlier ones. Events arrive as EventPayloads on the channel "<id>.<componentId>", are
 * converted to ComponentEvents and fed to dispatch, and results are announced back through the
 * app-wide event emitter.
 */
package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.ComponentEvent
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import statemachine.GridLayoutAction

/**
 * The state machine for one component instance; it also subscribes itself to the event bus, so the
 * same object both receives payloads and runs the transitions they trigger.
 */
class ComponentStateMachine(
    val context: ComponentContext,
    initialState: ComponentState,
    private val scope: CoroutineScope = appScope
) : GridLayoutAction<ComponentState, ComponentEvent>(initialState), DCEventSubscriber<ComponentEvent> {

    /**
     * Only replaces the in-memory config; nothing is pushed to the config store here, which is
     * done by setConfigToStore or setConfigToStoreFromContext.
     */
    fun setConfig(config: DCReadComponentRelatedTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "setConfig: config = $config" }
        context.config = config
    }

    /**
     * Writes the given value to the store under context.id even when it is null, unlike
     * setConfigToStoreFromContext.
     */
    fun setConfigToStore(config: DCReadComponentRelatedTypeRaw?) {
        context.appGlobal.configStore.addComponentConfig(context.id, config)
    }

    /**
     * Skips the store write entirely when context.config is null, so a missing config never
     * overwrites a stored one.
     */
    fun setConfigToStoreFromContext() {
        context.config?.let { config ->
            context.appGlobal.configStore.addComponentConfig(context.id, config)
        }
    }

    /**
     * Rebuilds context.initActions from the processors listed in the config; on the early returns
     * the previous initActions are left untouched.
     */
    fun setInitActions() {
        DCLogger.log(LogLevel.Verbose) { "setInitActions" }
        if (context.config == null) {
            return
        }

        // The check is true only for a non-null empty list; a null processorIds list falls through
        // and reaches getInitActions with emptyList().
        if (context.config?.component?.processorIds?.isEmpty() == true) {
            DCLogger.log(LogLevel.Verbose) { "No processorIds found, skipping..." }
            return
        }

        context.initActions = getInitActions(context, context.config?.component?.processorIds ?: emptyList(), context.config?.deps.getProcessorMap(), "ComponentMachine")
    }


    /**
     * Appends the event's componentId to processorIds without checking for duplicates, so binding
     * the same id twice lists it twice; a null config, component or processorIds list leaves the
     * config unchanged.
     */
    fun bindProcessor(processor: ComponentEvent.BindProcessor) {
        context.config?.let {
            it.component?.processorIds?.let { ids ->
                val processorIds = ids.toMutableList().apply { this.add(processor.componentId) }
                context.config = it.copy(component = it.component?.copy(processorIds = processorIds))
            }
        }

    }

    /**
     * MutableList.remove drops only the first matching id, so an id bound twice stays listed once
     * after one unbind.
     */
    fun unbindProcessor(processor: ComponentEvent.UnbindProcessor) {
        context.config?.let {
            it.component?.let { component ->
                component.processorIds?.let { processorIds ->
                    val processorIds = processorIds.toMutableList().apply { this.remove(processor.componentId) }
                    context.config = it.copy(component = component.copy(processorIds = processorIds))
                }
            }
        }
    }

    /**
     * Requires both a config and a non-empty processorIds list; otherwise context.subscriberJobs
     * is not touched.
     */
    fun spawnSubscriber() {
        if (context.config == null) {
            DCLogger.log(LogLevel.Verbose) { "No config found, skipping... " }
            return
        }

        val processorIds = context.config?.component?.processorIds
        if (processorIds.isNullOrEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "No processorIds found, skipping..." }
            return
        }

        // The current job map is passed in and the returned map replaces context.subscriberJobs
        // wholesale, with "data" as the fixed channel kind for these subscribers.
        context.subscriberJobs = context.getSubscriberMap(processorIds, context.config?.deps.getProcessorMap(), context.subscriberJobs, "data", scope, "ComponentMachine")
        DCLogger.log(LogLevel.Verbose) { "spawnSubscriber done" }
    }

    /**
     * Same guards as spawnSubscriber; the callback records each spawned actor in
     * context.processorUnitRefs keyed by its id, so later calls see units already created.
     */
    suspend fun spawnProcessorUnit () {
        if (context.config == null) {
            DCLogger.log(LogLevel.Verbose) { "ComponentMachine: spawnProcessorUnit no config found, skipping..." }
            return
        }

        val processorIds = context.config?.component?.processorIds
        if (processorIds.isNullOrEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "No processorIds found, skipping..." }
            return
        }

        spawnProcessorUnit(context, processorIds, context.config?.deps.getProcessorMap(), context.componentId, context.processorUnitRefs, "ComponentMachine") { id, actor ->
            context.processorUnitRefs[id] = actor
        }

        DCLogger.log(LogLevel.Verbose) { "ComponentMachine: spawnProcessorUnit done" }
    }

    /**
     * Needs component config, deps and resolvable template content; missing any of them returns
     * early and keeps the existing childComponentRefs.
     */
    suspend fun spawnChildComponent() {
        val component = context.config?.component ?: run {
            DCLogger.log(LogLevel.Verbose) { "ComponentMachine: spawnChildComponent missing component config, skipping..." }
            return
        }
        val templateId = component.templateId

        if (context.config?.deps == null) {
            DCLogger.log(LogLevel.Verbose) { "ComponentMachine: spawnChildComponent missing deps, skipping..." }
            return
        }

        val templateContent = DCConfigParserUtils.getTemplateByComponentConfig(templateId, context.config)?.content ?: run {
            DCLogger.log(LogLevel.Verbose) { "ComponentMachine: spawnChildComponent missing template content, skipping..." }
            return
        }

        // Only ComponentNode entries of the template become children. The key is "<this id>.<node
        // componentId>", e.g. id "page" and node "btn" give "page.btn"; an existing machine under
        // that key is reused, otherwise a new one is created.
        val newChildCompRefs = templateContent.mapNotNull { (id, item) ->
            if (item is ComponentNode) {
                val tmpId = item.componentId
                val refId = "${context.id}.${tmpId}"
                if (context.childComponentRefs.containsKey(refId)) {
                    refId to context.childComponentRefs.get(refId)!!
                } else {
                    refId to genComponentMachine(context.id, tmpId)
                }

            } else {
                null
            }
        }.toMap()

        // Assigning the rebuilt map means refs whose nodes are no longer in the template are no
        // longer held in childComponentRefs.
        context.childComponentRefs = newChildCompRefs
    }

    /**
     * An unknown key is a no-op. If cancel throws, the error is logged and remove is skipped, so
     * the entry stays in the map.
     */
    fun stopSubscriber(key: String) {
        if (context.subscriberJobs.containsKey(key)) {
            try {
                context.subscriberJobs[key]?.cancel()
                context.subscriberJobs.remove(key)
            } catch (e: Exception) {
                DCLogger.log(LogLevel.Error) { "Error stopping subscriber: $key" }
            }
        }
    }

    fun stopProcessorUnit(key: String) {

    }



    fun clearError() {
        context.error = ""
    }

    fun setError(error: String) {
        context.error = error
    }

    /**
     * Fire-and-forget: the publish runs in a launched coroutine, so the caller returns before the
     * error is emitted; the "system" channel always receives it, the timestamp channel only when a
     * timestamp is set.
     */
    fun publishError() {
        scope.launch {
            if (context.timestamp.length > 0) {
                context.appGlobal.eventEmitter.publish(context.timestamp, EventPayload("ERROR", mapOf("error" to context.error)))
            }
            context.appGlobal.eventEmitter.publish("system", EventPayload("ERROR", mapOf("error" to context.error)))
        }
    }

    /**
     * The READY channel "<id>.<componentId>" is the same string as channelName, so the machine
     * announces readiness on the channel it listens to.
     */
    suspend fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { "ComponentMachine: publishReady" }
        if (context.timestamp.length > 0) {
            context.appGlobal.eventEmitter.publish(context.timestamp, EventPayload("DONE"))
        }
        val sub = "${context.id}.${context.componentId}"
        context.appGlobal.eventEmitter.publish(sub, EventPayload("READY"))
    }

    /**
     * Unlike publishReady, CONTENT_READY goes to context.systemChannel; the timestamp channel gets
     * DONE in both.
     */
    suspend fun publishContentReady() {
        DCLogger.log(LogLevel.Verbose) { "publishContentReady" }
        if (context.timestamp.length > 0) {
            context.appGlobal.eventEmitter.publish(context.timestamp, EventPayload("DONE"))
        }
        context.appGlobal.eventEmitter.publish(context.systemChannel, EventPayload("CONTENT_READY"))
    }

    suspend fun runInitActions() {
        runInitActions(context, context.initActions)
        DCLogger.log(LogLevel.Verbose) { "ComponentMachine: runInitActions" }
    }

    /**
     * Run on entry to Ready. setInitActions must come before addDataStoreWaitingInitAction and
     * runInitActions because both read context.initActions; the config-store waiting item
     * registered by addConfigStoreWaitingItem is cleared only after the init actions have run.
     */
    suspend fun preEntryReady() {
        spawnProcessorUnit()
        spawnSubscriber()
        spawnChildComponent()
        setInitActions()
        addDataStoreWaitingInitAction()
        runInitActions()
        removeConfigStoreWaitingItem()
        removeDataStoreWaitingItem()
    }

    suspend fun publishBindProcessorReady() {
        publishEvent("BIND_PROCESSOR_AFTER")
    }

    suspend fun publishUnBindProcessorReady() {
        publishEvent("UN_BIND_PROCESSOR_AFTER")
    }

    suspend fun publishInsertConfigReady() {
        publishEvent("INSERT_CONFIG_AFTER")
    }

    suspend fun publishEditConfigReady() {
        publishEvent("EDIT_CONFIG_AFTER")
    }

    suspend fun publishDeleteConfigReady() {
        publishEvent("DELETE_CONFIG_AFTER")
    }

    private fun removeDataStoreWaitingItem() {

    }

    /**
     * Delegates to the top-level helper of the same name, handing it the init actions computed by
     * setInitActions.
     */
    private fun addDataStoreWaitingInitAction() {
        addDataStoreWaitingInitAction(context, context.initActions)
    }

    fun addConfigStoreWaitingItem() {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }

    private fun removeConfigStoreWaitingItem() {
        context.appGlobal.configStore.removeWaitingItem(context.id)
    }

    fun addDataStoreWaitingItem() {
        context.appGlobal.innerDataStore.addComponentLaunchCount(context.id)
    }

    /**
     * An empty componentId short-circuits to null without calling the infra service.
     */
    suspend fun getConfig(): DCReadComponentRelatedTypeRaw? {
        if (context.componentId.isEmpty()) {
            return null
        } else {
            return context.appGlobal.infraService.getComponentRelatedConfig(context.componentId)
        }
    }

    fun hasConfig(): Boolean {
        return context.config != null
    }

    /**
     * Depth counts from the root and grows by one per child (see genComponentMachine), so depths 0
     * to 3 pass and 4 is the first that exceeds.
     */
    fun isExceedRecursionDepth(): Boolean {
        return context.depth > 3
    }


    /**
     * Edits by round-tripping the config through JSON: encode, set the value at the dotted path,
     * decode back. When ObjectPath.set returns null the config is left unchanged; a decode failure
     * throws out of the handler.
     */
    fun editConfig (path: String, value: Any) {
        context.config?.let { config ->
            val src = json.encodeToJsonElement(config)
            ObjectPath.set(src, path, value)?.let {
                val newConfig = json.decodeFromJsonElement<DCReadComponentRelatedTypeRaw?>(it)
                context.config = newConfig
            }
        }
    }

    /**
     * Same JSON round trip as editConfig, inserting event.value at event.index under event.path.
     */
    fun insertConfig (event: ComponentEvent.InsertConfig) {
        context.config?.let { config ->
            val src = Json.encodeToJsonElement(config)
            ObjectPath.insert(src, event.path, event.value, event.index)?.let {
                val newConfig = Json.decodeFromJsonElement<DCReadComponentRelatedTypeRaw?>(it)
                context.config = newConfig
            }
        }
    }

    /**
     * Same JSON round trip, removing the element at event.path; a null result from
     * ObjectPath.delete keeps the current config.
     */
    fun deleteConfig (event: ComponentEvent.DeleteConfig) {
        context.config?.let { config ->
            val src = Json.encodeToJsonElement(config)
            ObjectPath.delete(src, event.path)?.let {
                val newConfig = Json.decodeFromJsonElement<DCReadComponentRelatedTypeRaw?>(it)
                context.config = newConfig
            }
        }
    }

    /**
     * Builds the path as "<processorId>.<key>", e.g. processorId "p1" and key "data.x" give
     * "p1.data.x".
     */
    fun deleteProcessorConfig(processorId: String, key: String) {
        context.config?.let { config ->
            val path = "$processorId.$key"
            val src = json.encodeToJsonElement(config)
            ObjectPath.delete(src, path)?.let {
                val newConfig = json.decodeFromJsonElement<DCReadComponentRelatedTypeRaw?>(it)
                context.config = newConfig
            }
        }
    }

    /**
     * Works because eventListener is a stored val: the same function instance passed to
     * subscribeWithChannel is passed here to unsubscribe.
     */
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(this.channelName, this.eventListener)
    }

    override val channelName: String
        get() = "${context.id}.${context.componentId}"

    /**
     * The emitter callback is not suspending, so each payload is dispatched in its own coroutine
     * on scope; the callback returns before the event is handled.
     */
    private val eventListener: (EventPayload) -> Unit = { event: EventPayload ->
        DCLogger.log(LogLevel.Info) { "[DISPATCH] ComponentMachine (${context.id}) eventListener EventPayload = $event" }
        scope.launch {
            dispatchEvent(event)
        }
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ComponentMachine setupEventSubscriber channelName = $channelName" }
        // Subscription is launched, so it is not yet in place when setupEventSubscriber returns;
        // payloads published before the coroutine runs are not seen by this listener.
        this.scope.launch {
            eventEmitter.subscribeWithChannel(this@ComponentStateMachine.channelName, SubscribeOption(null, this@ComponentStateMachine.channelName), this@ComponentStateMachine.eventListener)
        }

    }

    override suspend fun dispatchEvent(event: ComponentEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ComponentMachine (" + context.id + ") dispatchEvent(" + context.id + ") $event" }
        this.dispatch(event)
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ComponentMachine (" + context.id + ") dispatchEvent EventPayload = $event" }
        // Payloads that createComponentEvent cannot map return null and are dropped without a log
        // beyond the line above.
        DCEventUtils.createComponentEvent(event)?.let { this@ComponentStateMachine.dispatchEvent(it) }
    }

    init {
        // Define State Machine Rules
        spec {
            on<ComponentState.Initializing> {
                // processState stores the event's config first, so setInitActions reads it; moving
                // to Ready then triggers the Ready onEnter block.
                on<ComponentEvent.ContentChange>(processState = ::setConfig, forwardState =
                 { state, event ->
                     setInitActions()
                     StateTransition.Next(ComponentState.Ready)
                 })
                on<ComponentEvent.UnSubscribeError>(forwardState = { _, event ->
                    stopSubscriber(event.config.path)
                    StateTransition.Keep()
                })
                on<ComponentEvent.Register>(forwardState = { _, event ->
                    stopProcessorUnit(event.componentId)
                    StateTransition.Keep()
                })
                on<ComponentEvent.UnRegister>(forwardState = { _, event ->
                    stopProcessorUnit(event.componentId)
                    StateTransition.Keep()
                })
            }
            on<ComponentState.Checking> {
                // Clears any earlier error and dispatches GetContent as the machine moves to
                // Fetching.
                on<ComponentEvent.CheckFinish>(forwardState = { state, event ->
                    setError("")
                    dispatch(ComponentEvent.GetContent)
                    StateTransition.Next(ComponentState.Fetching)
                })
                on<ComponentEvent.CheckError>(forwardState = { _, event ->
                    setError(event.error)
                    StateTransition.Next(ComponentState.Failure)
                })

                // The message embeds the componentId so the error published on entering Failure
                // names the missing component.
                on<ComponentEvent.NotExist> {
                    setError("Component is not defined in config\n" +
                            "  ComponentId: ${context.componentId}"
                    )
                    StateTransition.Next(ComponentState.Failure)
                }

            }
            onExit<ComponentState.Checking> { from, to ->
                DCLogger.log(LogLevel.Verbose) { "onExit<ComponentState.Checking> $from -> $to" }
            }
            on<ComponentState.Fetching> {
                // A ContentChange whose config differs from the stored one is saved and the
                // machine stays in Fetching; only an event carrying the same config again
                // publishes CONTENT_READY and moves on. E.g. config A with context null is stored
                // and kept; a second A reaches Ready.
                on<ComponentEvent.ContentChange>(forwardState = { _, event ->
                    DCLogger.log(LogLevel.Verbose) { "**Fetching ContentChange ${event.config}\n  context.config = ${context.config}\n  context.config == event.config -> ${event.config == context.config}" }
                    if (event.config != context.config) {
                        setConfig(event.config)
                        StateTransition.Keep()
                    } else {
                        publishContentReady()
                        StateTransition.Next(ComponentState.Ready)
                    }
                })

                // Children are spawned before CONTENT_READY is published, so listeners see the
                // child refs already built.
                on<ComponentEvent.Mounted>(forwardState = { state, event ->
                    spawnChildComponent()
                    publishContentReady()
                    StateTransition.Next(ComponentState.Ready)
                })
                on<ComponentEvent.ContentError>(forwardState = { _, event ->
                    setError(event.error)
                    StateTransition.Next(ComponentState.Failure)
                })

                // Each entry into Fetching pushes the current config to the config store, if there
                // is one.
                onEnter {
                    setConfigToStoreFromContext()
                }
            }
            on<ComponentState.ExceedDepth> {
                on<ComponentEvent.Retry>(forwardState = {_, _ ->
                    StateTransition.Next(ComponentState.Fetching)
                })

                on<ComponentEvent.Discard>(forwardState = {_, _ ->
                    StateTransition.Next(ComponentState.New)
                })
            }
            on<ComponentState.Failure> {
                // Entering Failure publishes context.error, and leaving it clears the error, so a
                // later failure never reports a stale message.
                onEnter {
                    publishError()
                }
                onExit {
                    clearError()
                }

                on<ComponentEvent.Retry>(forwardState = { _, event ->
                    setConfig(event.config)
                    StateTransition.Next(ComponentState.Fetching)
                })

                // Discard drops the config as well, so the machine reaches New with context.config
                // null.
                on<ComponentEvent.Discard>(forwardState = { _, _ ->
                    setConfig(null)
                    StateTransition.Next(ComponentState.New)
                })

                on<ComponentEvent.UnSubscribeError>(forwardState = { _, event ->
                    stopSubscriber(event.config.path)
                    StateTransition.Keep()
                })
            }
            on<ComponentState.Ready> {
                // Runs the full preEntryReady sequence before READY is published, so READY follows
                // init actions.
                onEnter {
                    preEntryReady()
                    publishReady()
                }

                on<ComponentEvent.BindProcessor>(processState = ::bindProcessor, forwardState = { _, event ->
                    spawnSubscriber()
                    spawnProcessorUnit()
                    setInitActions()
                    addDataStoreWaitingInitAction()
                    runInitActions()
                    publishBindProcessorReady()
                    StateTransition.Keep()
                })

                // The unbound id is stopped before spawnSubscriber rebuilds from the reduced
                // processorIds list.
                on<ComponentEvent.UnbindProcessor>(processState = ::unbindProcessor,forwardState = { state, event ->
                    stopProcessorUnit(event.componentId)
                    stopSubscriber(event.componentId)

                    spawnSubscriber()
                    setInitActions()
                    addDataStoreWaitingInitAction()
                    runInitActions()
                    publishUnBindProcessorReady()
                    StateTransition.Keep()
                })

                // After the insert the processors, subscribers and init actions are rebuilt from
                // the changed config before INSERT_CONFIG_AFTER is announced.
                on<ComponentEvent.InsertConfig>(processState = ::insertConfig, forwardState = { _, event ->
                    spawnSubscriber()
                    spawnProcessorUnit()
                    setInitActions()
                    addDataStoreWaitingInitAction()
                    runInitActions()

                    publishInsertConfigReady()

                    StateTransition.Keep()
                })

                // Only logs the transition; it changes no state.
                onExit<ComponentEvent.DeleteConfig> { from, to ->
                    DCLogger.log(LogLevel.Verbose) { "onExit<ComponentEvent.DeleteConfig> $from -> $to" }
                }
                on<ComponentEvent.DeleteConfig>(processState = ::deleteConfig, forwardState = { _, event ->
                    spawnSubscriber()
                    spawnProcessorUnit()
                    setInitActions()

                    addDataStoreWaitingInitAction()
                    runInitActions()

                    val parts = event.path.split(".")
                    if (parts.size >= 3) {
                        // Needs at least three dot-separated parts. The last part becomes
                        // processorId and the rest the key, e.g. "a.b.c" gives processorId "c" and
                        // key "a.b", so deleteProcessorConfig deletes "c.a.b".
                        val processorId = parts[parts.size - 1]
                        val rest = parts.toMutableList().apply {
                            removeAt(lastIndex)
                        }
                        val key = rest.joinToString(".")
                        deleteProcessorConfig(processorId, key)
                    }

                    publishDeleteConfigReady()

                    DCLogger.log(LogLevel.Verbose) { "[ComponentMachine] DeleteConfig transform done: ${context.config}" }
                    StateTransition.Keep()
                })

                // processState applies the edit to context.config before forwardState rebuilds
                // everything from it.
                on<ComponentEvent.EditConfig>(processState = {_, event ->
                    editConfig(event.path, event.value)
                }, forwardState = { _, event ->
                    spawnSubscriber()
                    spawnProcessorUnit()
                    setInitActions()
                    addDataStoreWaitingInitAction()
                    runInitActions()

                    publishEditConfigReady()

                    StateTransition.Keep()
                })

                // Same handling of UnSubscribeError as in Initializing and Failure: the subscriber
                // keyed by the error's config path is stopped and the state kept.
                on<ComponentEvent.UnSubscribeError>(forwardState = { _, event ->
                    stopSubscriber(event.config.path)
                    StateTransition.Keep()
                })

                on<ComponentEvent.Register>(forwardState = { _, event ->
                    stopProcessorUnit(event.componentId)
                    StateTransition.Keep()
                })

                on<ComponentEvent.UnRegister>(forwardState = { _, event ->
                    stopProcessorUnit(event.componentId)
                    StateTransition.Keep()
                })



            }
        }
    }

    /**
     * Publishes only when the component config names a channelName, then sends the same event to
     * that channel and to the app's own id channel; without a channelName nothing is emitted.
     */
    private suspend fun publishEvent(type: String) {
        context.config?.component?.channelName?.let { channelName ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload(type))
            context.appGlobal.eventEmitter.publish(context.appGlobal.id, EventPayload(type))
        }
    }

    /**
     * The child context reuses this machine's id together with the child's componentId, records
     * this id as parent and sets depth one higher; its childId "<tmplId>.<childId>" equals the key
     * used in childComponentRefs. Config starts null, so the child loads its own.
     */
    private suspend fun genComponentMachine(tmplId: String, childId: String): ComponentMachine {
        return ComponentMachine.create(ComponentContext(
            id = tmplId,
            parentId = context.id,
            appGlobal = context.appGlobal,
            childId = tmplId + "." + childId,
            depth = context.depth + 1,
            componentId = childId,
            config = null
        ))
    }

}
