/*
 * Carries a project's navigation dependencies through the composition and turns view-stack
 * requests into scaffold events. Navigation requests go to the navigator along with the known view
 * paths. pushView and popView launch coroutines that publish CREATE_VIEW, CREATE_BODY_DIALOGS or
 * DESTROY_VIEW payloads on the app ID plus ".scaffold" topic. Every dependency is nullable, and
 * each method does nothing when a piece it needs is null, so an all-null instance can act as a
 * harmless default.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Stable
import androidx.navigation.NavHostController
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Context object used for navigating within a project. This object should be passed down to all
 * composables requiring this context.
 *
 * @param paths A set of strings representing the view paths needed to set up navigation paths.
 * @param scope The coroutine scope used for emitting events.
 * @param eventEmitter The event emitter for creating and destroying views.
 * @param appId The current project application ID.
 * @param navigator The navigator to be used for navigation.
 */
@Stable
class NavigationContext(
    private val paths: Set<String>?,
    private val scope: CoroutineScope?,
    private val eventEmitter: IEventEmitter?,
    private val appId: String?,
    private val navigator: Navigator?,
) {

    /** The navController object used to navigate within a session. */
    val navController: NavHostController?
        get() = navigator?.navController

    /**
     * Navigates to the specified view.
     *
     * @param info The nav info object describing the navigation target.
     */
    fun navigate(info: NavigationInfo) {
        // Both paths and navigator must be present; if either is null, the request is dropped
        // without error.
        paths?.let { viewpaths -> navigator?.navigate(viewpaths, info) }
    }

    /**
     * Pops the specified view from the view stack.
     *
     * @param id The ID of the view to pop.
     */
    fun popView(id: String) {
        // Publishing runs on Dispatchers.Default, so popView returns before the event is sent;
        // with a null scope nothing is launched.
        scope?.launch(SupervisorJob() + Dispatchers.Default) {
            // Only the view ID travels with the destroy event, the same ID that pushView sends
            // when it creates the view.
            eventEmitter?.publish(
                "$appId.scaffold",
                    EventPayload(
                        type = "DESTROY_VIEW",
                        payload = mapOf("id" to id),
                    ),
            )
        }
    }

    /**
     * Pushes the specified view onto the view stack.
     *
     * @param id The ID of the view to push.
     * @param path The configuration path of the view.
     * @param tags The list of body dialog tags.
     */
    fun pushView(id: String, path: String?, tags: List<String>) {
        scope?.launch(SupervisorJob() + Dispatchers.Default) {
            // Both events go out from one coroutine in sequence, so the view creation event is
            // published before its body dialogs; a null path is still sent as a map entry.
            eventEmitter?.publish(
                "$appId.scaffold",
                    EventPayload(
                        type = "CREATE_VIEW",
                        payload = mapOf("id" to id, "path" to path),
                    ),
            )
            // Reuses the same view ID to pair the tag list with that view; an empty tag list is
            // still published.
            eventEmitter?.publish(
                "$appId.scaffold",
                    EventPayload(
                        type = "CREATE_BODY_DIALOGS",
                        payload = mapOf("id" to id, "dialogTags" to tags),
                    ),
            )
        }
    }
}
