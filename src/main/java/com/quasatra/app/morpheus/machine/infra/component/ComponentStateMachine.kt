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
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine

/**
 * The state machine for one component instance; it also subscribes itself to the event bus, so the
 * same object both receives payloads and runs the transitions they trigger.
 */
class ComponentStateMachine(
    val context: ComponentContext,
    initialState: ComponentState,
    private val scope: CoroutineScope = appScope
) : FlowReduxStateMachine<ComponentState, ComponentEvent>(initialState), DCEventSubscriber<ComponentEvent> {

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

        context.initActions = context.getInitActions(context.config?.component?.processorIds ?: emptyList(), context.config?.deps.getProcessorMap(), "ComponentMachine")
    }


    /**
     * Appends the event's processorId to processorIds without checking for duplicates, so binding
     * the same id twice lists it twice; a null config, component or processorIds list leaves the
     * config unchanged.
     */
    fun bindProcessor(processor: ComponentEvent.BindProcessor) {
        context.config?.let {
            it.component?.processorIds?.let { ids ->
                val processorIds = ids.toMutableList().apply { this.add(processor.processorId) }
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
                    val processorIds = processorIds.toMutableList().apply { this.remove(processor.processorId) }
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
        context.subscriberJobs = context.getSubscriberMap(processorIds, context.config?.deps.getProcessorMap(), context.subscriberJobs, "data", scope, "ComponentMachine") as MutableMap<String, Job>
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

        context.spawnProcessorUnit(processorIds, context.config?.deps.getProcessorMap(), context.componentId, context.processorUnitRefs, "ComponentMachine") { id, actor ->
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
        context.childComponentRefs = newChildCompRefs.toMutableMap()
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
        context.runInitActions(context.initActions)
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
        context.addDataStoreWaitingInitAction(context.initActions)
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
            val src = json.encodeToJsonElement(config)
            ObjectPath.insert(src, event.path, event.value, event.index)?.let {
                val newConfig = json.decodeFromJsonElement<DCReadComponentRelatedTypeRaw?>(it)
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
            val src = json.encodeToJsonElement(config)
            ObjectPath.delete(src, event.path)?.let {
                val newConfig = json.decodeFromJsonElement<DCReadComponentRelatedTypeRaw?>(it)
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

    /** The collecting subscription: unsubscribing alone leaves it collecting, so it is cancelled too. */
    private var subscription: Job? = null

    /**
     * Works because eventListener is a stored val: the same function instance passed to
     * subscribeWithChannel is passed here to unsubscribe.
     */
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(this.channelName, this.eventListener)
        subscription?.cancel()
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
        subscription = this.scope.launch {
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
        spec {
            inState<ComponentState.Initializing>(InitializingStateHandler(this@ComponentStateMachine))
            inState<ComponentState.Checking>(CheckingStateHandler(this@ComponentStateMachine))
            inState<ComponentState.Fetching>(FetchingStateHandler(this@ComponentStateMachine))
            inState<ComponentState.ExceedDepth>(ExceedDepthStateHandler)
            inState<ComponentState.ExceedDepth> {
                on<ComponentEvent.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { ComponentState.Fetching }
                }
                on<ComponentEvent.Discard>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { ComponentState.New }
                }
            }
            inState<ComponentState.Failure>(FailureStateHandler(this@ComponentStateMachine))
            inState<ComponentState.Failure> {
                // Discard drops the config as well, so the machine reaches New with context.config
                // null.
                on<ComponentEvent.Discard>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    setConfig(null)
                    state.override { ComponentState.New }
                }
            }
            inState<ComponentState.Ready>(ReadyStateBlock(this@ComponentStateMachine))
        }
    }

    /**
     * Publishes only when the component config names a channelName, then sends the same event to
     * that channel and to the app's own id channel; without a channelName nothing is emitted.
     */
    private suspend fun publishEvent(type: String) {
        context.configVersion.value++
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
            parent = context.id,
            appGlobal = context.appGlobal,
            systemChannel = tmplId + "." + childId,
            depth = context.depth + 1,
            componentId = childId,
            config = null
        ))
    }

}
