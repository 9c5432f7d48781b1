/*
 * Drives the app shell through two states, building shell slot machines once and then adding and
 * removing page bodies and their dialogs as events arrive. On entering Initializing it turns each
 * configured slot of context.initConfig into a ScaffoldItemMachine stored on context, subscribes
 * to the "<appId>.scaffold" channel, and moves to Ready. Channel payloads pass from eventListener
 * through dispatchEvent(EventPayload), become ScaffoldEvents, and reach dispatch, where the Ready
 * handlers act. Every body view and body dialog group shares the key "<appId>.body.<id>", so the
 * handlers that push and pop must build it the same way.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

import com.quasatra.app.morpheus.getAppScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ContentIdType
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemContext
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ScaffoldEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine

/**
 * An abstraction layer for the UI shell.
 * It registers new views and removes old views.
 */
class ScaffoldStateMachine(
    val context: ScaffoldContext,
    val scope: CoroutineScope = getAppScope(),
    initialState: ScaffoldState
) : FlowReduxStateMachine<ScaffoldState, ScaffoldEvent>(
    initialState
), DCEventSubscriber<ScaffoldEvent> {

    /**
     * The emitter calls this as a plain function, so it launches a coroutine to reach the
     * suspending dispatchEvent. The same lambda instance is given to both subscribe and
     * unsubscribe, so removal matches what was registered.
     */
    private val eventListener: ((eventPayload: EventPayload) -> Unit) = { event ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldMachine (${context.id}) eventListener $event" }
        scope.launch { dispatchEvent(event) }
    }

    // Initializing -> Ready
    init {
        spec {
            inState<ScaffoldState.Initializing> {
                // initScaffold suspends until every slot machine exists, so the channel
                // subscription starts only after the slot refs are filled. The block ends by
                // handing back ScaffoldState.Ready.
                onEnter { state ->
                    initScaffold()
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    publishReady()
                    state.override { ScaffoldState.Ready }
                }
            }

            inState<ScaffoldState.Ready> {
                onEnter { state ->
                    state.noChange()
                }
                // For example, a CreateView whose id is "home", in an app whose id is "app",
                // registers a body under "app.body.home".
                on<ScaffoldEvent.CreateView>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    pushView(action)
                    state.noChange()
                }
                // An event with a null id is ignored, and nothing is notified. An empty tag list
                // still registers an empty dialog list and notifies.
                on<ScaffoldEvent.CreateBodyDialogs>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    action.id?.let { id ->
                        pushBodyDialog(id, action.dialogTags)
                        publishCreateDialogFinish()
                    }
                    state.noChange()
                }
                // This pops whatever pushView and pushBodyDialog stored under the same body key.
                on<ScaffoldEvent.DestroyView>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    popView(action)
                    state.noChange()
                }
            }

        }
    }

    /**
     * Unlike pushView, this passes no scope to ScaffoldItemMachine.create.
     */
    private suspend fun genScaffoldItemMachine(
        id: String,
        contentIdType: ContentIdType?,
        contentId: String
    ): ScaffoldItemMachine {
        return ScaffoldItemMachine.create(
            ScaffoldItemContext(
                id,
                appGlobal = context.appGlobal,
                contentIdType = contentIdType,
                contentId = contentId
            )
        )
    }

    private suspend fun initScaffold() {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldMachine initScaffold start" }
        val initConfig = context.initConfig
        // When a slot has no config item, its ref is set to null, replacing any earlier value.
        // Each slot machine's id is "<appId>.<slotName>", for example "app.drawer".
        context.drawerRef = initConfig.drawer?.let { configItem ->
            genScaffoldItemMachine(
                "${context.appGlobal.id}.drawer",
                ContentIdType.from(configItem.type),
                configItem.id
            )
        }

        context.endDrawerRef = initConfig.endDrawer?.let { configItem ->
            genScaffoldItemMachine(
                "${context.appGlobal.id}.endDrawer",
                ContentIdType.from(configItem.type),
                configItem.id
            )
        }

        context.bottomSheetRef = initConfig.bottomSheet?.let { configItem ->
            genScaffoldItemMachine(
                "${context.appGlobal.id}.bottomSheet",
                ContentIdType.from(configItem.type),
                configItem.id
            )
        }

        context.modalRef = initConfig.modal?.let { configItem ->
            genScaffoldItemMachine(
                "${context.appGlobal.id}.modal",
                ContentIdType.from(configItem.type),
                configItem.id
            )
        }

        context.toastRef = initConfig.toast?.let { configItem ->
            genScaffoldItemMachine(
                "${context.appGlobal.id}.toast",
                ContentIdType.from(configItem.type),
                configItem.id
            )
        }

        context.fixNavBarRef = initConfig.fixNavBar?.let { configItem ->
            genScaffoldItemMachine(
                "${context.appGlobal.id}.fixNavBar",
                ContentIdType.from(configItem.type),
                configItem.id
            )
        }

        context.appBarRef = initConfig.appBar?.let { configItem ->
            genScaffoldItemMachine(
                "${context.appGlobal.id}.appBar",
                ContentIdType.from(configItem.type),
                configItem.id
            )
        }
        context.bottomNavBarRef =
            initConfig.bottomNavBar?.let { configItem ->
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.bottomNavBar",
                    ContentIdType.from(configItem.type),
                    configItem.id
                )
            }

        // Every scaffold-level dialog is filed under the channel key "<appId>.scaffold". Each one
        // gets the same id, "<appId>.dialog", and only the content differs. When no dialog map is
        // configured, an empty list is registered. Unlike the body paths, this step does not call
        // notifyDialogRefChange.
        context.addDialogRef(
            "${context.appGlobal.id}.scaffold", initConfig.dialog?.map {
                genScaffoldItemMachine(
                    "${context.appGlobal.id}.dialog",
                    ContentIdType.from(it.value.type),
                    it.value.id
                )
            } ?: emptyList()
        )

        //Rendering complete
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldMachine initScaffold end" }
    }


    private suspend fun popView(action: ScaffoldEvent.DestroyView) {
        // For example, a bodyId of "home" in app "app" gives "app.body.home", the key used when
        // the body was pushed.
        val id = "${context.appGlobal.id}.body.${action.bodyId}"
        // Dialogs are removed and listeners notified before the body ref goes away, so the change
        // report reflects the loss of that body's dialogs.
        context.removeDialogRef(id)
        context.notifyDialogRefChange()
        context.removeBodyRef(id)
    }


    private fun publishCreateDialogFinish() {
        scope.launch {
            context.appGlobal.eventEmitter.publish(
                "${context.appGlobal.id}.scaffold", EventPayload(
                    type = "CREATE_DIALOG_AFTER",
                )
            )
        }
    }

    private fun publishReady() {
        scope.launch {
            context.appGlobal.eventEmitter.publish(
                "${context.appGlobal.id}.scaffold", EventPayload(
                    type = "READY", //渲染完成
                )
            )
        }
    }

    private suspend fun pushBodyDialog(key: String, dialogTags: List<String>) {
        // Tags pass through TagParser.filterDialogTags before machines are built, so only the tags
        // it keeps become dialogs. Each dialog is loaded by PageTag, with the tag as its content
        // id, and is listed under the owning body's key.
        context.addDialogRef(
            "${context.appGlobal.id}.body.$key",
            TagParser().filterDialogTags(dialogTags).map { tag ->
                ScaffoldItemMachine.create(
                    ScaffoldItemContext(
                        "${context.appGlobal.id}.dialog",
                        appGlobal = context.appGlobal,
                        contentIdType = ContentIdType.PageTag,
                        contentId = tag
                    )
                )
            }
        )
        context.notifyDialogRefChange()
    }


    /**
     * A null or blank id is ignored without logging. The body's content is loaded by PagePath from
     * action.path.
     */
    private suspend fun pushView(action: ScaffoldEvent.CreateView) {
        action.id?.let { id ->
            if (id.isNotBlank()) {
                DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldMachine pushView $action" }
                val childKey = "${context.appGlobal.id}.body.${action.id}"
                // The machine is built inside a lambda given to addBodyRef rather than before the
                // call. It is created with this machine's scope.
                context.addBodyRef(childKey) {
                    ScaffoldItemMachine.create(
                        ScaffoldItemContext(
                            childKey,
                            appGlobal = context.appGlobal,
                            contentIdType = ContentIdType.PagePath,
                            contentId = action.path
                        ),
                        scope
                    )
                }
            }
        }
    }


    /** The collecting subscription: unsubscribing alone leaves it collecting, so it is cancelled too. */
    private var subscription: Job? = null

    override fun clearEventSubscriber() {
        // The channel name is worked out again from context.appGlobal.id, so it must still match
        // the one used when subscribing.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        subscription?.cancel()
    }

    /**
     * This is rebuilt on every read from context.appGlobal.id. The same string is also used as the
     * key for scaffold-level dialogs.
     */
    override val channelName: String
        get() = "${context.appGlobal.id}.scaffold"


    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        // The subscription is registered inside a launched coroutine, so it may not exist yet when
        // the Initializing block returns.
        subscription = scope.launch {
            eventEmitter.subscribeWithChannel(
                channelName,
                SubscribeOption(
                    listOf(
                        "CREATE_VIEW",
                        "DESTROY_VIEW",
                        "CREATE_BODY_DIALOGS", //打开 Body 内的 dialog
                    ), channelName
                ),
                eventListener
            )
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // A payload that createScaffoldEvent cannot map yields null and is dropped with only the
        // log line above.
        val scaffoldEvent = DCEventUtils.createScaffoldEvent(event)
        scaffoldEvent?.let { dispatchEvent(it) }
    }

    /**
     * Events built in code can call this overload directly and skip the payload conversion.
     */
    override suspend fun dispatchEvent(event: ScaffoldEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldMachine (${context.id}) dispatchEvent $event" }
        dispatch(event) // 统一的事件分发入口，所有状态分发事件必须经过这个入口
    }

}
