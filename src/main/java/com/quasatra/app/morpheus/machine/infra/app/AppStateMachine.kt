/*
 * Drives one application instance through Initializing, Checking, Fetching, Ready and Failure,
 * reacting to payloads from the shared event emitter. Entering Initializing launches subscription,
 * config loading and subscriber spawning side by side, then moves to Checking, which runs init
 * actions and writes global values before moving to Fetching. Fetching waits for the success or
 * error event produced by the config load. On success it stores the config, spawns processor units
 * and a scaffold machine, copies theme and workspace values onto appGlobal, then enters Ready,
 * which runs after-fetch hooks and announces readiness. Most steps run in coroutines on the
 * injected scope, so steps inside one coroutine are ordered but separate launches may overlap.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldType
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import statemachine.StateMachine

class AppStateMachine(
    val context: AppContext,
    private val scope: CoroutineScope = appScope,
    initialState: AppState,
) : StateMachine<AppState, AppEvent>(initialState), DCEventSubscriber<AppEvent> {

    /**
     * Each payload is logged and dispatched in its own coroutine, so the emitter's callback
     * returns without waiting for the machine. It is kept as a field because clearEventSubscriber
     * must pass this same instance to unsubscribeWithChannel.
     */
    private val eventListener: (EventPayload) -> Unit = {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] AppMachine (${context.id}) subscribed to channel: ${getChannelName()}" +
                " recieving EventPayload =  $it"
        }
        scope.launch { dispatchEvent(it) }
    }
    /**
     * The argument is ignored: every call emits the same PublishData naming
     * "global.app.state_machine", and nothing is sent while the emitter is null.
     */
    private val publishData: (Any) -> Unit = {
        scope.launch {
            context.emitter?.addEvent(
                AppEvent.PublishData(
                    AppEvent.PublishData.Payload(
                        machine = "global.app.state_machine",
                    )
                )
            )
        }
    }

    init {
        spec<Unit> {
            on<AppState.Initializing> {
                DCLogger.log(
                    LogLevel.Info, { "[KERNEL] AppMachine (${context.id}): Initializing" })
                // These four launches run independently, and the transition to Checking below
                // happens at once, without waiting for any of them.
                scope.launch { addDataStoreWaitingInitAction() }
                scope.launch { setupEventSubscriber(context.appGlobal.eventEmitter) }
                // The GetInitConfigDone or GetInitConfigError this eventually dispatches is acted
                // on only by the Fetching handler.
                scope.launch { getInitConfig() }
                scope.launch {
                    // context.config is read when this coroutine runs; if it is null,
                    // spawnSubscriber logs and returns.
                    spawnSubscriber(context.config)
                }
                transitionTo(AppState.Checking)
            }
            on<AppState.Checking> {
                DCLogger.log(LogLevel.Info, { "[KERNEL] AppMachine (${context.id}): Checking" })
                // The injected appInit hook runs synchronously, before the init actions are
                // launched.
                runInjectInitActions()
                scope.launch { runInitActions() }
                // updateDataStore and the transition share one coroutine, so Fetching is entered
                // only after globalVar and domain are written.
                scope.launch {
                    updateDataStore(context.appGlobal.configStore.initConfig)
                    transitionTo(AppState.Fetching)
                }
            }
            on<AppState.Fetching> {
                // Any other event that arrives while Fetching is logged and dropped; it is not
                // kept for later states.
                if (event !is AppEvent.GetInitConfigDone && event !is AppEvent.GetInitConfigError) {
                    DCLogger.log(
                        LogLevel.Info,
                        { "[KERNEL] AppMachine (${context.id}) ignoring event: $event in Fetching state" })
                    return@on
                }
                DCLogger.log(
                    LogLevel.Info,
                    { "[KERNEL] AppMachine (${context.id}): $event" })
                when (event) {
                    is AppEvent.GetInitConfigDone -> {
                        runInjectedFetchBeforeActions()
                        // Order matters: setConfigByRequest writes context.config first, and the
                        // next three calls read it, so they all see the freshly fetched config.
                        // Ready is entered only after all four finish.
                        scope.launch {
                            setConfigByRequest(event)
                            spawnProcessorUnit(context.config)
                            spawnScaffold(context.config)
                            updateAppGlobal(context.config)
                            transitionTo(AppState.Ready)
                        }
                    }
                    is AppEvent.GetInitConfigError -> {
                        runInjectedFetchErrorActions(event)
                        // Unlike the success path, this transition is immediate rather than
                        // launched.
                        transitionTo(AppState.Failure)
                    }
                }
            }
            on<AppState.Failure> {
                // Every event received in Failure leaves the machine in Failure.
                transitionTo(AppState.Failure)
            }
            on<AppState.Ready> {
                // The hook receives a new GetInitConfigDone built from the stored config, since
                // this handler runs for whatever event arrives in Ready.
                runInjectedFetchAfterActions(
                    AppEvent.GetInitConfigDone(
                        context.appGlobal.configStore.initConfig
                    )
                )
                // Queued emitter events are flushed before readiness is announced; context.config
                // is then reloaded from the store on every event handled in Ready.
                context.emitter?.consumeEvents()
                publishReady()
                setConfigFromStore()
                transitionTo(AppState.Ready)
            }
        }
    }

    /**
     * The channel is the appGlobal id, so machines sharing one appGlobal share a channel; the
     * scaffold id is built from the same value.
     */
    override fun getChannelName(): String {
        return context.appGlobal.id
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channelName = getChannelName(),
            callback = eventListener,
        )
    }

    /**
     * Both subscriptions use the same listener and are launched separately, so which registers
     * first is not fixed.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        // Channel subscription only when a channel name is set
        if (getChannelName().isNotBlank()) {
            scope.launch {
                eventEmitter.subscribeWithChannel(getChannelName(), eventListener)
            }
        }
        scope.launch {
            eventEmitter.subscribe(eventListener)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] AppMachine (${context.id}) dispatchEvent EventPayload =  $event"
        }
        // Payloads that createAppEvent cannot map to an AppEvent give null and are dropped after
        // the log line.
        DCEventUtils.createAppEvent(event)?.let { appEvent ->
            this.dispatchEvent(appEvent)
        }
    }

    override suspend fun dispatchEvent(event: AppEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] AppMachine (${context.id}) dispatchEvent $event" }
        // The handler for the machine's current state decides what the event does.
        this.dispatch(event)
    }

    private suspend fun spawnScaffold(data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[PIPELINE] AppMachine: spawnScaffold start" }
        // A null config or a config without a theme leaves scaffoldRef untouched and spawns
        // nothing.
        data?.theme ?: run {
            DCLogger.log(LogLevel.Verbose) { "[PIPELINE] AppMachine: spawnScaffold no theme" }
            return
        }
        // This local name shadows the field, which is why the AppContext is reached through
        // this.context below. If appGlobal id is "app1", the scaffold id is "app1.scaffold".
        val context = ScaffoldContext(
            id = this.context.appGlobal.id + ".scaffold",
            parent = this.context.id,
            appGlobal = this.context.appGlobal,
            scaffoldType = ScaffoldType(),
        )
        // The reference is stored on appGlobal as well so code that only holds appGlobal can reach
        // the scaffold machine.
        this.context.scaffoldRef = ScaffoldMachine.create(context)
        this.context.appGlobal.scaffoldMachine = this.context.scaffoldRef
    }

    private fun spawnSubscriber(data: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[PIPELINE] AppMachine: spawnSubscriber start" }
        // Config, theme and preload must all be present; the first missing one is logged and
        // subscriberJobRefs stays unchanged.
        val self = data ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: spawnSubscriber: no self"
            }
            return
        }

        val theme = self.theme ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: spawnSubscriber: no theme"
            }
            return
        }
        val preload = theme.preload ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: spawnSubscriber: no preload"
            }
            return
        }

        // The current job map is passed in and the returned map replaces it.
        this.context.subscriberJobRefs = this.context.getSubscriberMap(
            preload,
            self.deps,
            this.context.subscriberJobRefs,
            null,
            scope,
            "AppMachine",
        )

        DCLogger.log(LogLevel.Verbose) { "[PIPELINE] AppMachine: spawnSubscriber done" }
    }

    private suspend fun spawnProcessorUnit(initConfig: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[PIPELINE] AppMachine: spawnProcessorUnit start" }
        val self = initConfig ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: spawnProcessorUnit: no self"
            }
            return
        }
        self.theme ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: spawnProcessorUnit: no theme"
            }
            return
        }
        val preload = self.theme?.preload ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: spawnProcessorUnit: no preload"
            }
            return
        }

        // Each processor unit created is recorded through addMachineRef into processorUnitRefs
        // under its id.
        this.context.spawnProcessorUnit(
            preload = preload,
            deps = self.deps,
            machine = "global",
            processorUnitRefs = this.context.processorUnitRefs,
            machineName = "AppMachine",
            addMachineRef = { id, machine ->
                this.context.processorUnitRefs[id] = machine
            },
        )
    }

    /**
     * Fills context.initActions from the theme preload and deps; a missing config or preload
     * leaves the previous actions in place.
     */
    private fun setInitActions(self: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose) { "[PIPELINE] AppMachine: setInitActions start" }
        self ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: setInitActions:  no self"
            }
            return
        }
        val preload = self.theme?.preload ?: run {
            DCLogger.log(LogLevel.Verbose) {
                "[PIPELINE] AppMachine: setInitActions:  no preload"
            }
            return
        }
        this.context.apply {
            initActions = getInitActions(
                preload = preload,
                deps = self.deps,
                machineName = "AppMachine",
            )
        }
    }

    private fun addDataStoreWaitingInitAction() {
        this.context.apply {
            // With named context and initActions arguments this resolves to the imported helper,
            // not this no-argument method; this@apply is the AppContext.
            addDataStoreWaitingInitAction(
                context = this@apply,
                initActions = this.initActions,
            )
        }
    }

    private suspend fun runInitActions() {
        this.context.apply {
            runInitActions(
                context = this@apply,
                initActions = this.initActions,
            )
        }
    }

    /**
     * Loading runs in a child coroutine: the before-fetch hook runs, then loadInitConfig, and its
     * result is dispatched as GetInitConfigDone. The before-fetch hook also runs again in the
     * Fetching handler on success.
     */
    private suspend fun getInitConfig() {
        try {
            scope.launch {
                val config = async {
                    runInjectedFetchBeforeActions()
                    context.appGlobal.configStore.loadInitConfig()
                }.await()
                DCLogger.log(LogLevel.Verbose, { "GetInitConfigDone: $config" })
                dispatch(AppEvent.GetInitConfigDone(data = config))
            }

        } catch (error: Exception) {
            dispatch(AppEvent.GetInitConfigError(error))
        }
    }

    /**
     * In Ready the config store is the source for context.config.
     */
    private fun setConfigFromStore() {
        this.context.config = this.context.appGlobal.configStore.initConfig
    }

    /**
     * The fetched data is written to both the store and the context, so the two hold the same
     * value afterwards.
     */
    private fun setConfigByRequest(event: AppEvent.GetInitConfigDone) {
        this.context.appGlobal.configStore.initConfig = event.data
        this.context.config = event.data
    }

    private fun runInjectInitActions() {
        context.appGlobal.infraLifecycleAction.appInit.execute(context, null)
    }

    private fun runInjectedFetchAfterActions(event: AppEvent.GetInitConfigDone) {
        context.appGlobal.infraLifecycleAction.initConfigFetchAfter.execute(context, event)
    }

    private fun runInjectedFetchBeforeActions() {
        context.appGlobal.infraLifecycleAction.initConfigFetchBefore.execute(context, null)

    }

    private fun runInjectedFetchErrorActions(event: AppEvent.GetInitConfigError) {
        context.appGlobal.infraLifecycleAction.initConfigFetchError.execute(context, event)
    }

    /**
     * Null values are skipped here, so existing keys keep their old data.
     */
    private fun updateDataStore(self: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose, { "[PIPELINE] AppMachine: updateDataStore start" })

        self?.theme?.globalVar?.let { globalVar ->
            this.context.appGlobal.innerDataStore.setData("globalVar", globalVar)
        }

        val domain = self?.workspace?.domain
        // Only the first domain is stored: a domain list ["x", "y"] sets "domain" to "x".
        if (!domain.isNullOrEmpty()) {
            this.context.appGlobal.innerDataStore.setData("domain", domain[0])
        }
    }

    /**
     * Takes this machine's id out of the store's waiting items, the entry that publishFetching
     * adds.
     */
    private fun publishReady() {
        DCLogger.log(LogLevel.Verbose, { "[PIPELINE] AppMachine: publishReady start" })
        context.appGlobal.configStore.removeWaitingItem(context.id)
        publishData { "ready" }
    }

    /**
     * Unlike updateDataStore, nulls overwrite here: a config without a theme sets globalVar and
     * globalStyle to null.
     */
    private fun updateAppGlobal(self: DCReadInitConfigTypeRaw?) {
        DCLogger.log(LogLevel.Verbose, { "[PIPELINE] AppMachine: updateAppGlobal start" })
        context.appGlobal.apply {
            globalVar = self?.theme?.globalVar
            globalStyle = self?.theme?.globalStyle
            i18nDictionary = self?.workspace?.i18nDictionary
            // The theme's i18nSource wins over the workspace's: with a null theme value and
            // workspace value "ws", the result is "ws".
            i18nSource = when {
                self?.theme?.i18nSource != null -> self.theme?.i18nSource
                self?.workspace?.i18nSource != null -> self.workspace?.i18nSource
                else -> null
            }
            workspaceId = self?.workspace?._id

            // Safe domain handling
            self?.workspace?.domain?.let {
                if (it.isNotEmpty()) {
                    // Only the first domain is passed to updateDomain; an empty list leaves the
                    // domain as it was.
                    updateDomain(it.first())
                }
            }
        }
    }


    /**
     * Registers this machine's id as waiting in the config store until publishReady removes it.
     */
    private fun publishFetching() {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }
}
