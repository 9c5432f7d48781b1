/*
 * Drives one application instance through Initializing, Checking, Fetching, Ready and Failure,
 * reacting to payloads from the shared event emitter. Initializing subscribes the machine and runs
 * the injected init hook, then moves to Checking. Checking takes a stored init config straight to
 * Ready, else moves to Fetching, which loads the config and waits for the success or error event
 * that the load produces. On success it stores the config, copies theme and workspace values onto
 * appGlobal, spawns processor units and subscribers and runs the init actions, then enters Ready,
 * which announces readiness on the machine's channel. A Refetch in Ready or Failure fetches again.
 */
package com.quasatra.app.morpheus.machine.infra.app

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.addDataStoreWaitingInitAction
import com.quasatra.app.morpheus.machine.infra.getInitActions
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldType
import com.quasatra.app.morpheus.machine.infra.getSubscriberMap
import com.quasatra.app.morpheus.machine.infra.runInitActions
import com.quasatra.app.morpheus.machine.infra.spawnProcessorUnit
import com.quasatra.app.morpheus.model.AppEvent
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppStateMachine(
    val context: AppContext,
    private val scope: CoroutineScope = appScope,
    initialState: AppState,
) : FlowReduxStateMachine<AppState, AppEvent>(initialState), DCEventSubscriber<AppEvent> {

    /**
     * Each payload is logged and dispatched in its own coroutine, so the emitter's callback
     * returns without waiting for the machine. It is kept as a field because clearEventSubscriber
     * must pass this same instance to unsubscribeWithChannel.
     */
    internal val eventListener: (EventPayload) -> Unit = {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] AppMachine (${context.id}) subscribed to channel: $channelName" +
                " recieving EventPayload =  $it"
        }
        scope.launch { EventListenerDispatch(this@AppStateMachine, it)(this) }
    }

    /** The subscriptions' collecting jobs, cancelled with the listener. */
    private val subscriptions = mutableListOf<Job>()

    init {
        spec {
            inState<AppState.Initializing>(InitializingStateBlock(this@AppStateMachine))
            inState<AppState.Checking>(CheckingStateBlock(this@AppStateMachine))
            inState<AppState.Fetching>(FetchingStateConfig(this@AppStateMachine))
            inState<AppState.Ready>(ReadyStateConfig(this@AppStateMachine))
            inState<AppState.Failure>(FailureStateConfig)
        }
    }

    /**
     * The channel is the appGlobal id, so machines sharing one appGlobal share a channel; the
     * scaffold id is built from the same value.
     */
    override val channelName: String
        get() = context.appGlobal.id

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channelName = channelName,
            callback = eventListener,
        )
        context.appGlobal.eventEmitter.unsubscribeWithChannel("system", eventListener)
        subscriptions.forEach { it.cancel() }
    }

    /**
     * The machine listens on its own channel and on the "system" channel; both subscriptions use
     * the same listener and start undispatched, so both are registered before Initializing ends
     * and no event sent once the machine is Ready is missed.
     */
    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        subscriptions += scope.launch(start = CoroutineStart.UNDISPATCHED) { SetupEventSubscriber(eventEmitter, this@AppStateMachine)(this) }
        subscriptions += scope.launch(start = CoroutineStart.UNDISPATCHED) { subscribeToSystemEvents(eventEmitter, this@AppStateMachine) }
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

    internal suspend fun spawnScaffold(data: DCReadInitConfigTypeRaw?) {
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
        // A refetch replaces the scaffold: the old one stops taking the navigation's events.
        this.context.scaffoldRef?.onDestroy()
        this.context.scaffoldRef = ScaffoldMachine.create(context)
        this.context.appGlobal.scaffoldMachine = this.context.scaffoldRef
    }

    internal fun spawnSubscriber(data: DCReadInitConfigTypeRaw?) {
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

    internal suspend fun spawnProcessorUnit(initConfig: DCReadInitConfigTypeRaw?) {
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
            processorIds = preload,
            deps = self.deps,
            targetId = "global",
            unitRefs = this.context.processorUnitRefs,
            from = "AppMachine",
            addToProcessorUnits = { id, machine ->
                this.context.processorUnitRefs[id] = machine
            },
        )
    }

    /**
     * Fills context.initActions from the theme preload and deps; a missing config or preload
     * leaves the previous actions in place.
     */
    internal fun setInitActions(self: DCReadInitConfigTypeRaw?) {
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
                preloadIds = preload,
                deps = self.deps,
                from = "AppMachine",
            )
        }
    }

    internal fun addDataStoreWaitingInitAction() {
        this.context.apply {
            // With the receiver and an argument this resolves to the imported helper, not this
            // no-argument method.
            addDataStoreWaitingInitAction(waitingActions = this.initActions)
        }
    }

    internal suspend fun runInitActions() {
        this.context.apply {
            runInitActions(actions = this.initActions)
        }
    }

    /**
     * Loads the init config and dispatches the result as GetInitConfigDone, or the failure as
     * GetInitConfigError.
     */
    internal suspend fun getInitConfig() {
        val config = try {
            InitConfigLoader(this)(scope)
        } catch (error: Exception) {
            dispatch(AppEvent.GetInitConfigError(error))
            return
        }
        DCLogger.log(LogLevel.Verbose, { "GetInitConfigDone: $config" })
        dispatch(AppEvent.GetInitConfigDone(data = config))
    }

    /**
     * In Ready the config store is the source for context.config.
     */
    internal fun setConfigFromStore() {
        this.context.config = this.context.appGlobal.configStore.initConfig
    }

    /**
     * The fetched data is written to both the store and the context, so the two hold the same
     * value afterwards.
     */
    internal fun setConfigByRequest(event: AppEvent.GetInitConfigDone) {
        this.context.appGlobal.configStore.initConfig = event.data
        this.context.config = event.data
    }

    internal fun runInjectInitActions() {
        context.appGlobal.infraLifecycleAction.appInit.execute(context, null)
    }

    internal fun runInjectedFetchAfterActions(event: AppEvent.GetInitConfigDone) {
        context.appGlobal.infraLifecycleAction.initConfigFetchAfter.execute(context, event)
    }

    internal fun runInjectedFetchBeforeActions() {
        context.appGlobal.infraLifecycleAction.initConfigFetchBefore.execute(context, null)

    }

    internal fun runInjectedFetchErrorActions(event: AppEvent.GetInitConfigError) {
        context.appGlobal.infraLifecycleAction.initConfigFetchError.execute(context, event)
    }

    /**
     * Null values are skipped here, so existing keys keep their old data.
     */
    internal fun updateDataStore(self: DCReadInitConfigTypeRaw?) {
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
    internal suspend fun publishReady() {
        DCLogger.log(LogLevel.Verbose, { "[PIPELINE] AppMachine: publishReady start" })
        context.appGlobal.configStore.removeWaitingItem(context.id)
        PublishReadyData(this)(scope)
    }

    /**
     * Unlike updateDataStore, nulls overwrite here: a config without a theme sets globalVar and
     * globalStyle to null.
     */
    internal fun updateAppGlobal(self: DCReadInitConfigTypeRaw?) {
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
    internal fun publishFetching() {
        context.appGlobal.configStore.addWaitingItem(context.id)
    }
}
