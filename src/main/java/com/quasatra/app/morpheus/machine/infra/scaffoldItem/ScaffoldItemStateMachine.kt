/*
 * Drives one scaffold item, such as an app bar, body, navigation bar or dialog, through a fixed
 * startup sequence and then swaps the page or component machine that renders its content. The
 * Initializing block subscribes to the app event emitter on a channel named after the item id.
 * Incoming payloads pass a filter, are turned into ScaffoldItemEvent and go to dispatch. Checking
 * spawns content from context.contentId and contentIdType, Ready picks Visible or Hidden from the
 * item id, and Visible and Hidden both publish READY. In those two states, content events replace
 * context.contentRef, while Show and Hide move between them.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.component.ComponentContext
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine
import com.quasatra.app.morpheus.machine.infra.page.PageRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.PageTagRelatedContext
import com.quasatra.app.morpheus.machine.infra.page.RouteRelatedContext
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadFilter
import com.quasatra.app.morpheus.model.DCEventUtils
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ScaffoldItemEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine

/**
 * State machine of a scaffold item (app bar, body, navigation bars, dialog) that spawns
 * the page or component machine holding its content.
 */
class ScaffoldItemStateMachine(
  internal val context: ScaffoldItemContext,
  private val scope: CoroutineScope = appScope,
  initialState: ScaffoldItemState,
) : DCEventSubscriber<ScaffoldItemEvent>, FlowReduxStateMachine<ScaffoldItemState, ScaffoldItemEvent>(initialState) {

  /**
   * Kept as one stored lambda so that clearEventSubscriber can pass the very reference that was
   * subscribed. Payloads rejected by SystemPayloadFilter are dropped. Accepted ones are dispatched
   * in a new coroutine on scope, so the emitter does not wait for their handling.
   */
  internal val eventListener: (EventPayload) -> Unit = { event ->
    DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${context.id}) eventListener $event" }
    if (SystemPayloadFilter.isPassedInScaffoldItem(event, context)) {
      scope.launch { dispatchEvent(event) }
    }
  }

  /** Serialises the replacement of context.contentRef across content handlers. */
  private val contentMutex = Mutex()

  // region State Machine Builder

  init {
    spec {

      inState<ScaffoldItemState.Initializing> {

        // The subscription is launched on scope, so it may still be pending when this block hands
        // state.a the Checking state.
        onEnter { state ->
          setupEventSubscriber(context.appGlobal.eventEmitter)
          state.override { ScaffoldItemState.Checking }
        }
      }

      inState<ScaffoldItemState.Checking> {

        onEnter { state ->
          DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine (${context.id}) checking: spawnContent" }
          // Content comes from the contentId and contentIdType the context already holds. With no
          // contentId nothing is spawned, and the block still goes on to Ready.
          spawnContent()
          DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine (${context.id}) checking: content spawned" }

          // finished checking, auto navigate to ready
          state.override { ScaffoldItemState.Ready }
        }
      }

      inState<ScaffoldItemState.Ready> {

        // Items whose id matches the pattern in isDefaultShowItem go to Visible, and all others go
        // to Hidden.
        onEnter { state ->
          if (isDefaultShowItem()) {
            state.override { ScaffoldItemState.Visible }
          } else {
            state.override { ScaffoldItemState.Hidden }
          }
        }
      }

      inState<ScaffoldItemState.Visible> {
        // Visible and Hidden both publish READY here, so listeners on the item's channel get it
        // whichever state Ready chose.
        onEnter { state ->
          publishReady()
          state.noChange()
        }

        on<ScaffoldItemEvent.ApplyContent>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          withContext(Dispatchers.Default) {
            contentMutex.withLock {
              // setContent must run first because spawnContent reads the new contentId and
              // contentIdType. The old contentRef is cleared before the new one is built, so if
              // spawnContent returns early, contentRef stays null.
              setContent(action)
              destroyContentRef()
              spawnContent()
            }
          }
          state.noChange()
        }

        on<ScaffoldItemEvent.ApplyRouteContent>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          withContext(Dispatchers.Default) {
            contentMutex.withLock {
              // The old reference is cleared before applyRouteContent, which always switches the
              // type to PagePath and builds a page from action.path and action.lang.
              destroyContentRef()
              applyRouteContent(action)
            }
          }
          state.noChange()
        }

        on<ScaffoldItemEvent.Hide>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { ScaffoldItemState.Hidden }
        }

      }

      inState<ScaffoldItemState.Hidden> {
        onEnter { state ->
          publishReady()
          state.noChange()
        }

        // Same content handling as in Visible, so content can be replaced while the item is
        // hidden.
        on<ScaffoldItemEvent.ApplyContent>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          withContext(Dispatchers.Default) {
            contentMutex.withLock {
              setContent(action)
              destroyContentRef()
              spawnContent()
            }
          }
          state.noChange()
        }

        on<ScaffoldItemEvent.ApplyRouteContent>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          withContext(Dispatchers.Default) {
            contentMutex.withLock {
              destroyContentRef()
              applyRouteContent(action)
            }
          }
          state.noChange()
        }

        on<ScaffoldItemEvent.Show>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          state.override { ScaffoldItemState.Visible }
        }

      }

    }
  }

  // endregion

  /** The collecting subscription: unsubscribing alone leaves it collecting, so it is cancelled too. */
  private var subscription: Job? = null

  override fun clearEventSubscriber() {
    // Needs the same channelName and eventListener instance that setupEventSubscriber registered.
    context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    subscription?.cancel()
  }

  /**
   * The channel key is the item id, the same key publishReady publishes READY under.
   */
  override val channelName: String
    get() = "${context.id}"

  override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
    subscription = scope.launch {
      eventEmitter.subscribeWithChannel(channelName, SubscribeOption(null, channelName), eventListener)
    }
  }

  override suspend fun dispatchEvent(event: ScaffoldItemEvent) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${context.id}) dispatchEvent $event" }
    dispatch(event)
  }

  override suspend fun dispatchEvent(event: EventPayload) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] ScaffoldItemMachine (${context.id}) dispatchEvent EventPayload = $event" }
    // Payloads that DCEventUtils cannot turn into a ScaffoldItemEvent yield null and are ignored.
    DCEventUtils.createScaffoldItemEvent(event)?.let { dispatchEvent(it) }
  }

  // special transition
  internal suspend fun applyRouteContent(action: ScaffoldItemEvent.ApplyRouteContent) {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine applyRouteContent" }
    val id = context.id
    context.contentIdType = ContentIdType.PagePath
    // contentId is set before the page is created, so the parent id built in genPageMachineByPath
    // already ends with the new path. For example, item "home.body" and path "/about" give parent
    // "home.body./about" and page id "home.body.page".
    context.contentId = action.path
    context.contentRef = genPageMachineByPath("$id.page", action.path, action.lang)
  }

  internal fun destroyContentRef() {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine destroyContentRef" }
    context.contentRef?.onDestroy()
    context.contentRef = null
  }

  private suspend fun genComponentMachine(id: String, contentId: String): ComponentMachine {
    val parentId = context.id + "." + context.contentId
    // Callers pass the item id plus ".component" as id. The composite key is that id, a dot and
    // the content id, e.g. "main.body.component.btn1" for content "btn1".
    return ComponentMachine.create(
      ComponentContext(id, parentId, context.appGlobal, "", "", "$id.$contentId", 0, contentId)
    )
  }

  private suspend fun genPageMachineByPageId(id: String, contentId: String): PageMachine {
    val parentId = context.id + "." + context.contentId
    return PageMachine.create(PageRelatedContext(id, parentId, context.appGlobal, null, null, id, contentId))
  }

  private suspend fun genPageMachineByPath(id: String, path: String, lang: String? = null): PageMachine {
    val parentId = context.id + "." + context.contentId
    return PageMachine.create(RouteRelatedContext(id, parentId, context.appGlobal, null, null, id, path, lang))
  }

  private suspend fun genPageMachineByTag(id: String, tag: String): PageMachine {
    val parentId = context.id + "." + context.contentId
    return PageMachine.create(PageTagRelatedContext(id, parentId, context.appGlobal, null, null, id, tag))
  }

  private fun setContent(action: ScaffoldItemEvent.ApplyContent) {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine setContent $action" }
    context.contentId = action.item.id
    context.contentIdType = ContentIdType.from(action.item.type)
  }

  private suspend fun spawnContent() {
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine spawnContent" }
    val id = context.id
    val contentId = context.contentId ?: return

    // contentIdType chooses which generator runs. Any other type leaves contentRef unchanged,
    // which right after destroyContentRef means null.
    when (context.contentIdType) {
      ContentIdType.PageId -> {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn page by id $contentId" }
        context.contentRef = genPageMachineByPageId("$id.page", contentId)
      }

      ContentIdType.PagePath -> {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn page by path $contentId" }
        context.contentRef = genPageMachineByPath("$id.page", contentId)
      }

      ContentIdType.PageTag -> {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn page by tag $contentId" }
        context.contentRef = genPageMachineByTag("$id.page", contentId)
      }

      ContentIdType.ComponentId -> {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine ($id) spawn component $contentId" }
        context.contentRef = genComponentMachine("$id.component", contentId)
      }

      else -> {}
    }
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine spawnContent done" }

  }

  private fun isDefaultShowItem(): Boolean {
    // The id must start with word characters, one dot, then one of the listed names.
    // containsMatchIn anchors only the start, so "main.bodyExtra" matches. "a.b.body" does not
    // match, because \w excludes the dot.
    val regex = Regex("^\\w+\\.(appBar|body|bottomNavBar|fixNavBar|dialog)")
    return regex.containsMatchIn(context.id)
  }

  private fun publishReady() {
    // finished ready, trigger up events
    DCLogger.log(LogLevel.Verbose) { "[KERNEL] ScaffoldItemMachine publishReady" }
    // Publishing runs in its own coroutine, so the calling state block returns without waiting for
    // subscribers.
    scope.launch {
      context.appGlobal.eventEmitter.publish(context.id, EventPayload("READY"))
    }
  }
}
