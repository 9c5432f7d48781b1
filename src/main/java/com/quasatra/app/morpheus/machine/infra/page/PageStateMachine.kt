/*
 * Runs one page's lifecycle as an event-driven state machine. EventPayloads arriving on the
 * channel named by the context id are turned into PageEvents and dispatched, and each state block
 * decides the next PageState and the actions that run with it. Most branches that change config
 * follow the same order: replace or mutate context.config, call preEntryReady to build processor
 * units, subscribers, component machines and init actions, then publish completion events. The
 * fetching blocks for page, route and tag differ mainly in how trackingMeta is filled. The context
 * is shared mutable state that every helper reads and writes instead of passing values along.
 */
package com.quasatra.app.morpheus.machine.infra.page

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
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.PageEvent
import com.quasatra.app.morpheus.model.aggregate.DCPageRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import java.util.LinkedHashMap

/**
 * The subtype of context (PageRelatedContext, RouteRelatedContext or PageTagRelatedContext)
 * decides which fetch and has* helpers return anything. The scope defaults to appScope and carries
 * the listener, subscriber and error-publishing coroutines.
 */
class PageStateMachine(
    val context: PageContext,
    private val scope: CoroutineScope = appScope,
    initialState: PageState
) : FlowReduxStateMachine<PageState, PageEvent>(initialState), DCEventSubscriber<PageEvent> {

    /**
     * Kept in a field so that setupEventSubscriber and clearEventSubscriber pass the same lambda
     * instance to the emitter. Each payload is dispatched in its own launched coroutine, so the
     * callback returns before the event is handled.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] PageMachine (${this@PageStateMachine.context.id}) eventListener EventPayload = $event"
        }
        scope.launch {
            dispatchEvent(event)
        }
    }

    init {
        // Marks this page id as pending in the config store as soon as the machine is built. Only
        // preEntryReady removes the mark, through removeConfigStoreWaitingItem, so a page that
        // never reaches preEntryReady stays listed as waiting.
        addConfigStoreWaitingItem()

        spec {
            inState<PageState.Initializing>(InitializingHandler(this@PageStateMachine))
            inState<PageState.Checking>(CheckingStateConfig(this@PageStateMachine))
            inState<PageState.NoMatch>(NoMatchStateConfig)
            inState<PageState.PageRelatedFetching>(PageRelatedFetchingStateConfig(this@PageStateMachine))
            inState<PageState.PageRelatedFailure>(PageRelatedFailureStateConfig)
            inState<PageState.RouteRelatedFetching>(RouteRelatedFetchingStateConfig(this@PageStateMachine))
            inState<PageState.RouteRelatedFailure>(RouteRelatedFailureRefetch)
            inState<PageState.TagRelatedFetching>(TagRelatedFetchingState(this@PageStateMachine))
            inState<PageState.TagRelatedFailure>(TagRelatedFailureRefetch)
            inState<PageState.Ready>(ReadyHandler(this@PageStateMachine))

            inState<PageState.Ready> {
                // Get stores the given config and builds the runtime pieces before it announces
                // EDIT_CONFIG_AFTER and CONTENT_READY.
                on<PageEvent.Get>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    setConfig(event.data)
                    preEntryReady()
                    publishEditConfigReady()
                    publishContentReady()
                    state.noChange()
                }

                // Set publishes every completion event, including ADD_COMPONENT_AFTER and READY,
                // before INSERT_CONFIG_AFTER and CONTENT_READY.
                on<PageEvent.Set>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    setConfig(event.data)
                    preEntryReady()
                    publishAddComponentReady()
                    publishReady()
                    publishInsertConfigReady()
                    publishContentReady()
                    state.noChange()
                }

                // Reset drops the config and the segment result; Checking then fetches the page
                // again by its id, path or tag.
                on<PageEvent.Reset>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    clearError()
                    setConfig(null)
                    context.result = null
                    state.override { PageState.Checking }
                }

                on<PageEvent.Segment>(ExecutionPolicy.ORDERED) { event, state ->
                    var result: Boolean? = null
                    if (context.result == null) {
                        DCLogger.log(LogLevel.Verbose) { "[KERNEL] DCSegment PageStateMachine (${context.id}:${event.timestamp}) Segment -> context.result null" }
                        result = false
                    } else {
                        DCLogger.log(LogLevel.Verbose) { "[KERNEL] DCSegment PageStateMachine (${context.id}:${event.timestamp}) Segment -> context.result.data = ${context.result?.data}" }
                        DCLogger.log(LogLevel.Verbose) { "[KERNEL] DCSegment PageStateMachine (${context.id}:${event.timestamp}) Segment -> event.data.result.data = ${event.data.data}" }

                        val currentMappedData = context.result?.data
                        // Only the page and component JSON objects are compared, and other
                        // keys are ignored. For example, stored {page:{a:1},component:{}}
                        // and incoming {page:{a:1},component:{},x:2} give true. When both
                        // sides lack page and component, null == null is also true, and a
                        // present page or component that is not a JSON object makes
                        // jsonObject throw.
                        val current = currentMappedData.toJson()
                        val incomingMappedData = event.data.data
                        val incoming = incomingMappedData.toJson()
                        result = current["page"]?.jsonObject == incoming["page"]?.jsonObject &&
                                current["component"]?.jsonObject == incoming["component"]?.jsonObject
                    }
                    // Each segment result is kept, so the next one is compared with it.
                    context.result = event.data
                    // pageContentFetchAfter runs only when the incoming page and component
                    // equal the stored ones.
                    if (result == true) runFetchAfterSegment(event.data)
                    state.noChange()
                }
            }
        }
    }

    private fun addConfigStoreWaitingItem() {
        this.context.appGlobal.configStore.addWaitingItem(context.id)
    }

    /**
     * Wraps the infra helper. preEntryReady calls it only after setInitActions has filled
     * context.initActions.
     */
    private fun addDataStoreWaitingInitAction() {
        context.addDataStoreWaitingInitAction(context.initActions)
    }

    /*------ Methods Start ------*/
    fun clearError() {
        // The three subtypes are the complete set, as shown by hasConfig's when, which has no
        // else. So every context gets its error reset to an empty string.
        when (val context = context) {
            is PageRelatedContext -> context.error = ""
            is RouteRelatedContext -> context.error = ""
            is PageTagRelatedContext -> context.error = ""
        }
    }

    fun deleteConfig(path: String) {
        // The path format is whatever deleteConfigTransform expects. A null config stays null, and
        // the config store is not updated here.
        this.context.config = this.context.config?.transform(DeleteConfigUpdate(path))
    }

    fun editConfig(path: String, value: Any?) {
        this.context.config = this.context.config?.transform(EditConfigUpdate(path, value))
    }

    /**
     * internalId joins repeatId and componentId with a dot, so repeat "r1" and component "c2" give
     * "r1.c2". The index is always 0, and the page id links the component back to this page.
     */
    suspend fun genComponentMachine(
        repeatId: String,
        values: DCReadComponentRelatedTypeRaw,
        componentId: String,
    ): ComponentMachine {
        return ComponentMachine.create(
            ComponentContext(
                repeatId,
                this.context.id,
                this.context.appGlobal,
                systemChannel = "$repeatId.${componentId}",
                depth = 0,
                componentId = componentId,
                config = values
            )
        )
    }

    /**
     * Returns null without calling the service when the context is not page-related or pageId is
     * null or empty.
     */
    suspend fun getPageRelatedConfig(): DCReadPageRelatedTypeRaw? {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine getPageRelatedConfig" }
        val pageId = (context as? PageRelatedContext)?.pageId
        if (!pageId.isNullOrEmpty()) {
            return this.context.appGlobal.infraService.getPageRelatedConfig(pageId)
        }
        return null
    }

    /**
     * Same guard as the page lookup: a missing or empty tag returns null without a service call.
     */
    suspend fun getPageTagRelatedConfig(): DCReadTagRelatedTypeRawData? {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine getPageTagRelatedConfig" }
        val tag = (context as? PageTagRelatedContext)?.tag
        if (!tag.isNullOrEmpty()) {
            return this.context.appGlobal.infraService.getPageByTag(tag)?.data?.firstOrNull()
        }
        return null
    }

    /**
     * Unlike the page and tag lookups, a route context always calls the service, even when path or
     * lang is empty.
     */
    suspend fun getRouteRelatedConfig(): DCReadRouteRelatedTypeRaw? {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine getRouteRelatedConfig" }
        val context = this.context
        if (context is RouteRelatedContext) {
            return context.appGlobal.infraService.getRouteRelatedConfig(context.path, context.lang)
        }
        return null
    }

    /**
     * Reads each subtype's own config property. Because the when is an expression with no else,
     * adding a new context subtype fails to compile until this method handles it.
     */
    fun hasConfig(): Boolean {
        return when (val context = context) {
            is  PageRelatedContext -> {
                context.config != null
            }
            is RouteRelatedContext -> {
                context.config != null
            }
            is PageTagRelatedContext -> {
                context.config != null
            }
        }
    }

    /**
     * Returns true only for a page-related context with a non-empty pageId; route and tag contexts
     * always give false.
     */
    fun hasPageId(): Boolean {
        return when (this.context) {
            is  PageRelatedContext -> {
                this.context.pageId.isNotEmpty()
            }
            else -> {
                false
            }
        }
    }

    fun hasPath(): Boolean {
        return when (this.context) {
            is  RouteRelatedContext -> {
                this.context.path.isNotEmpty()
            }
            else -> {
                false
            }
        }
    }

    fun hasTag(): Boolean {
        return when (this.context) {
            is  PageTagRelatedContext -> {
                this.context.tag.isNotEmpty()
            }
            else -> {
                false
            }
        }
    }

    /**
     * Inserts value at index at under path. The meaning of at and of out-of-range values is up to
     * insertConfigTransform.
     */
    fun insertConfig(path: String, value: Any?, at: Int) {
        this.context.config = this.context.config?.transform(InsertConfigUpdate(path, value, at))
    }

    /**
     * The order matters. Processor units and subscribers are built from context.config, component
     * refs are rebuilt, and initActions must be computed before addDataStoreWaitingInitAction and
     * runInitActions read them. The config-store waiting mark is cleared only after runInitActions
     * returns, so waiters see the page as pending until then.
     */
    suspend fun preEntryReady() {
        spawnProcessorUnit(context.config)
        this.spawnSubscriber(context.config)
        this.updateComponentRefs()
        this.setInitActions(context.config)
        this.addDataStoreWaitingInitAction()
        this.runInitActions()
        this.removeConfigStoreWaitingItem()
        this.removeDataStoreWaitingItem()
    }

    /**
     * Publishes nothing when the config or its channelName is null. Otherwise the event goes both
     * to the config's channel and to the app-wide channel named by appGlobal.id; the other
     * *ConfigReady and DeleteComponent publishers follow the same pattern.
     */
    suspend fun publishAddComponentReady() {
        context.config?.channelName?.let { channelName ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload("ADD_COMPONENT_AFTER"))
            context.appGlobal.eventEmitter.publish(context.appGlobal.id, EventPayload("ADD_COMPONENT_AFTER"))
        }
    }

    /**
     * Always publishes on systemChannel, even when there is no config, and sends JsonNull as the
     * value in that case. The branches stay separate because encodeToJsonElement picks its
     * serializer from the static type of each config.value.
     */
    suspend fun publishContentReady() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine publishContentReady" }
        val value = when (val config = this.context.config) {
            is PageConfig.PageRelatedType ->
                json.encodeToJsonElement(config.value)

            is PageConfig.RouteRelatedType ->
                json.encodeToJsonElement(config.value)

            is PageConfig.PageTagRelatedType ->
                json.encodeToJsonElement(config.value)

            null ->
                JsonNull
        }

        context.appGlobal.eventEmitter.publish(
            context.systemChannel,
            EventPayload("CONTENT_READY", mapOf("value" to value))
        )
    }

    /**
     * Sends DELETE_COMPONENT_AFTER to the same two channels as the other completion publishers,
     * and only when a channelName exists.
     */
    suspend fun publishDeleteComponentReady() {
        context.config?.channelName?.let { channelName ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload("DELETE_COMPONENT_AFTER"))
            context.appGlobal.eventEmitter.publish(context.appGlobal.id, EventPayload("DELETE_COMPONENT_AFTER"))
        }
    }

    /**
     * Sends DELETE_CONFIG_AFTER to the same two channels, and only when a channelName exists.
     */
    suspend fun publishDeleteConfigReady() {
        context.config?.channelName?.let { channelName ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload("DELETE_CONFIG_AFTER"))
            context.appGlobal.eventEmitter.publish(context.appGlobal.id, EventPayload("DELETE_CONFIG_AFTER"))
        }
    }

    /**
     * Called after Get, Insert, Edit and Delete, and skipped when the config has no channelName.
     */
    suspend fun publishEditConfigReady() {
        context.config?.channelName?.let { channelName ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload("EDIT_CONFIG_AFTER"))
            context.appGlobal.eventEmitter.publish(context.appGlobal.id, EventPayload("EDIT_CONFIG_AFTER"))
        }
    }

    /**
     * Not a suspend function: the publishes run in a coroutine launched on scope, and the caller
     * continues at once. The error goes to the channel named by context.timestamp when that is
     * set, and always to the "system" channel.
     */
    fun publishGetPageRelatedError() {
        scope.launch {
            context.timestamp?.let {
                context.appGlobal.eventEmitter.publish(it, EventPayload("ERROR", mapOf("error" to context.error)))
            }
            context.appGlobal.eventEmitter.publish("system", EventPayload("ERROR", mapOf("error" to context.error)))
        }
    }

    /**
     * Published only after Set events, to the same two channels as the other completion
     * publishers.
     */
    suspend fun publishInsertConfigReady() {
        context.config?.channelName?.let { channelName ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload("INSERT_CONFIG_AFTER"))
            context.appGlobal.eventEmitter.publish(context.appGlobal.id, EventPayload("INSERT_CONFIG_AFTER"))
        }
    }

    /**
     * Unlike the other completion events, READY goes only to the config's channel and not to the
     * app-wide channel.
     */
    suspend fun publishReady() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine publishReady" }
        context.config?.channelName?.let { channelName ->
            context.appGlobal.eventEmitter.publish(channelName, EventPayload("READY"))
        }
    }

    /**
     * Counterpart of addConfigStoreWaitingItem; preEntryReady calls it as its last store step.
     */
    private fun removeConfigStoreWaitingItem() {
        this.context.appGlobal.configStore.removeWaitingItem(context.id)
    }

    // Intentionally empty.
    private fun removeDataStoreWaitingItem() {
    }

    /**
     * Passes the given PageEvent unchanged, together with the shared context, to the
     * pageContentFetchAfter lifecycle action.
     */
    fun runFetchAfterSegment(event: PageEvent) {
        context.appGlobal.infraLifecycleAction.pageContentFetchAfter.execute(context, event)
    }

    /**
     * The fetch-error lifecycle action gets no event, only the context, whose error has already
     * been set.
     */
    fun runFetchError() {
        context.appGlobal.infraLifecycleAction.pageContentFetchError.execute(context, null)
    }

    private suspend fun runInitActions() {
        context.runInitActions(context.initActions)
    }

    /**
     * Writes the config store before context.config. A null config is passed to addPageConfig as
     * well.
     */
    fun setConfig(config: PageConfig?) {
        DCLogger.log(LogLevel.Verbose) { """[KERNEL] PageStateMachine setConfig = ${config}""".trimIndent() }
        this.context.appGlobal.configStore.addPageConfig(context.id, config)
        this.context.config = config
    }

    /**
     * Same dispatch over the three context subtypes as clearError; here the error string is stored
     * as given.
     */
    fun setError(error: String) {
        when (val context = this.context) {
            is  PageRelatedContext -> {
                context.error = error
            }
            is RouteRelatedContext -> {
                context.error = error
            }
            is PageTagRelatedContext -> {
                context.error = error
            }
        }
    }

    /**
     * A missing config, pageRaw or preload gives an empty list, so getInitActions always gets a
     * list and never null.
     */
    private fun setInitActions(config: PageConfig?) {
        val preload: List<String> = config?.pageRaw?.preload ?: emptyList()
        val deps = config?.deps
        val processorMap = getProcessorMap(deps)
        this.context.initActions = this.context.getInitActions(preload, processorMap, "PageMachine")
    }

    /**
     * viewFrom is the viewType of the previous page machine in the scaffold's bodyRefs. For
     * example, route viewType "detail" with a previous page of viewType "home" gives
     * TrackingMeta("detail", "home"), and with no scaffold machine viewFrom is empty.
     */
    fun setTrackingMeta(value: DCReadRouteRelatedTypeRaw) {
        val viewType = value.route?.groups?.tracking?.viewType ?: ""
        val viewFrom = this.context.appGlobal.scaffoldMachine?.context?.let { context ->
            context.getPreviousPageMachine(context.bodyRefs as LinkedHashMap<String, ScaffoldItemMachine>)
                ?.context?.trackingMeta?.viewType
        } ?: ""

        this.context.trackingMeta = TrackingMeta(viewType = viewType, viewFrom = viewFrom)
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine setTrackingMeta viewType ${this.context.trackingMeta?.viewType} and viewFrom ${this.context.trackingMeta?.viewFrom}" }
    }

    /**
     * Returns early when the config, pageRaw or targetId is null. Route configs read preload from
     * route, and page and tag configs read it from page.
     */
    private suspend fun spawnProcessorUnit(pageConfig: PageConfig?) {
        if (pageConfig == null) return

        pageConfig.pageRaw ?: return

        val deps = pageConfig.deps
        val processorMap = getProcessorMap(deps)
        val targetId = pageConfig.targetId ?: return
        val list: List<String>? = when (pageConfig) {
            is PageConfig.PageRelatedType -> pageConfig.value?.page?.preload
            is PageConfig.RouteRelatedType -> pageConfig.value?.route?.preload
            is PageConfig.PageTagRelatedType -> pageConfig.value?.page?.preload
        }

        // A null preload list spawns nothing. Each unit that is built is stored in
        // processorUnitRefs under its key through registerSaveFunction.
        list?.let {
            context.spawnProcessorUnit(
                processorIds = it,
                deps = processorMap,
                targetId = targetId,
                unitRefs = this.context.processorUnitRefs,
                from = "PageMachine",
                addToProcessorUnits = {key, machine -> this.context.processorUnitRefs[key] = machine},
            )
        }

    }

    /**
     * A targetId is required before anything happens, but the fixed "data" is what gets passed to
     * getSubscriberMap. The existing jobs are passed in, and the returned map replaces
     * context.subscriberJobs.
     */
    private fun spawnSubscriber(
        pageConfig: PageConfig?,
    ) {
        val deps = pageConfig?.deps
        val processorMap = getProcessorMap(deps)

        if (pageConfig == null || pageConfig.targetId == null) return

        val list: List<String>? = when (pageConfig) {
            is PageConfig.PageRelatedType -> pageConfig.value?.page?.preload
            is PageConfig.RouteRelatedType -> pageConfig.value?.route?.preload
            is PageConfig.PageTagRelatedType -> pageConfig.value?.page?.preload
        }

        if (list == null) return

        context.subscriberJobs =
            context.getSubscriberMap(
                processorIds = list,
                deps = processorMap,
                subscriberRefs = context.subscriberJobs,
                payloadKey = "data",
                scope = this.scope,
                from = "PageMachine"
            ) { action, event, data, innerScope ->
                DCLogger.log(LogLevel.Verbose) {
                    "[KERNEL] PageStateMachine spawnSubscriber action = $action event = $event"
                }
                // Only the page on top of the scaffold handles subscriber actions
                val currentTopPageMachine = context.appGlobal.scaffoldMachine?.context?.let { scaffoldContext ->
                    scaffoldContext.getTopPageMachine(scaffoldContext.bodyRefs as LinkedHashMap<String, ScaffoldItemMachine>)
                }
                val currentTopPageId = currentTopPageMachine?.context?.id
                // The top-page check runs each time an action fires, not once at subscribe time,
                // so a page that later returns to the top handles actions again.
                if (currentTopPageId != this.context.id) {
                    DCLogger.log(LogLevel.Verbose) {
                        "[KERNEL] PageStateMachine spawnSubscriber skipped, top page ($currentTopPageId) is not ${this.context.id}"
                    }
                } else if (action.channel == "tracking" && action.event == "PAGE_VIEW") {
                    DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine spawnSubscriber PAGE_VIEW" }
                    innerScope.launch {
                        pageViewAction(this@PageStateMachine, event = data, action = action)
                    }
                } else {
                    innerScope.launch {
                        actionHandler(this@PageStateMachine, action, data)
                    }
                }
            }

    }

    /**
     * Builds a new map on Dispatchers.Default and assigns it only after the body finishes, so
     * context.componentRefs is replaced in one step. The early returns for a null config or null
     * page leave the old refs in place.
     */
    suspend fun updateComponentRefs() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine updateComponentRefs start" }
        val pageConfig = this.context.config
        if (pageConfig == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine updateComponentRefs config is null" }
            return
        }

        val layout: DCPageRaw? = when (pageConfig) {
            is PageConfig.PageRelatedType -> pageConfig.value?.page
            is PageConfig.RouteRelatedType -> pageConfig.value?.page
            is PageConfig.PageTagRelatedType -> pageConfig.value?.page
        }

        if (layout == null) {
            DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine updateComponentRefs page is null" }
            return
        }

        val componentMachineMap = LinkedHashMap<String, ComponentMachine>()
        val children = layout.component
        withContext(Dispatchers.Default) {
            updateComponentRefsBody(layoutChildren = children, machine = this@PageStateMachine, pageConfig = pageConfig, resultMapRef = componentMachineMap)
        }

        context.componentRefs = componentMachineMap
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageStateMachine updateComponentRefs end" }

    }
    /*------ Methods End ------*/


    /*------ EventSubscriber Start ------*/
    override val channelName: String
        get() = context.id

    /** The collecting subscription: unsubscribing alone leaves it collecting, so it is cancelled too. */
    private var subscription: Job? = null

    /**
     * Unsubscribes through context.appGlobal.eventEmitter, which is not the emitter passed to
     * setupEventSubscriber, using the same listener instance and channel.
     */
    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        subscription?.cancel()
    }

    /**
     * The subscription is made inside a launched coroutine, so this method returns before the
     * listener may be registered.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] PageMachine setupEventSubscriber (${this.context.id}) channelName = $channelName" }
        subscription = scope.launch {
            eventEmitter.subscribeWithChannel(channel = channelName, option = SubscribeOption(channelName = channelName), callback = eventListener)
        }
    }

    /**
     * Payloads that createPageEvent maps to null are dropped, and only the entry log records them.
     */
    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            """[KERNEL] PageMachine (${this.context.id}) dispatchEvent EventPayload = $event"""
        }
        DCEventUtils.createPageEvent(event)?.let {
            dispatchEvent(it)
        }
    }

    /**
     * Every typed event, whether from the listener or from a direct caller, goes through this
     * single path into dispatch.
     */
    override suspend fun dispatchEvent(event: PageEvent) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] PageMachine dispatchEvent PageEvent = $event"
        }
        dispatch(event)
    }
    /*------ EventSubscriber End ------*/

    internal fun checkingEnter(): CheckingEntry = CheckingEntry(this)

    /** A segment's mapped data as a JSON object; anything else gives an empty one. */
    private fun JsonElement?.toJson(): JsonObject = (this?.toJsonElement() as? JsonObject) ?: JsonObject(emptyMap())
}
