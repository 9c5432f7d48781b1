/*
 * Supplies a NavigationContext to a composable subtree through a CompositionLocal. Readers outside
 * any NavigationProvider get defaultNavigationContext, whose null fields make every navigation
 * call do nothing. NavigationProvider builds a live context from its arguments and provides it to
 * content. It uses a coroutine scope remembered by the composition unless the caller passes one.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import kotlinx.coroutines.CoroutineScope

/**
 * With every field null, navController returns null and navigate, pushView and popView all return
 * without effect.
 */
val defaultNavigationContext: NavigationContext =
    NavigationContext(
        paths = null,
        scope = null,
        eventEmitter = null,
        appId = null,
        navigator = null,
    )

/** CompositionLocal that provides the current [NavigationContext]. */
val LocalNavigationContext: ProvidableCompositionLocal<NavigationContext> =
    compositionLocalOf { defaultNavigationContext }

/**
 * Composable that adds the [NavigationContext] to the composition.
 *
 * @param appId The project application ID
 * @param paths A set of strings representing the view paths
 * @param eventEmitter The event emitter instance to create and destroy views
 * @param navigator The navigator used to control navigation
 * @param scope The coroutine scope used for emitting events
 */
@Composable
fun NavigationProvider(
    appId: String,
    paths: Set<String>,
    eventEmitter: IEventEmitter,
    navigator: Navigator,
    scope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable () -> Unit,
) {
    // A new context is built from the current arguments each time this function recomposes.
    val navigationContext =
        NavigationContext(
            paths = paths,
            scope = scope,
            eventEmitter = eventEmitter,
            appId = appId,
            navigator = navigator,
        )
    CompositionLocalProvider(
        LocalNavigationContext provides navigationContext,
        content = content,
    )
}
