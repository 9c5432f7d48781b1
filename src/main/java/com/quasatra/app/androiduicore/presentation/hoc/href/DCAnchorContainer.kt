/*
 * Lets descendants record their laid-out positions under a string key and later request a smooth
 * scroll to one of them. `dcAnchor` reports an element's coordinates through `LocalAnchorHolder`
 * into a state map owned by `DCAnchorContainer`. `LocalAnchorListener` looks a key up in that map
 * and animates the shared `ScrollState`. The container also provides that `ScrollState` so a
 * scrollable child can attach it. Reading any of these locals outside the container throws an
 * error.
 */
package com.quasatra.app.androiduicore.presentation.hoc.href

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import kotlinx.coroutines.launch

/**
 * The function type is nullable, so providing null makes `dcAnchor` report nothing.
 */
val LocalAnchorHolder =
    compositionLocalOf<((meta: AnchorMeta?) -> Unit)?> { error("LocalAnchorHolder error") }

val LocalAnchorListener =
    compositionLocalOf<(targetKey: String) -> Unit> { error("LocalAnchorListener error") }

val LocalScrollStateContext = compositionLocalOf<ScrollState> { error("LocalScrollStateContext error") }

@Composable
fun DCAnchorContainer(
    content: @Composable () -> Unit,
) {
    val stateMaps = remember {
        mutableStateMapOf<String, AnchorMeta>()
    }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // A meta without a `targetId` is dropped, and a later meta with the same id replaces the
    // earlier one, so each anchor keeps only its latest position.
    val anchorHolder: (AnchorMeta?) -> Unit = remember {
        { meta: AnchorMeta? ->
            if (meta != null) {
                meta.targetId?.let { stateMaps[it] = meta }
            }
        }
    }
    // Remembering without keys works because everything captured is itself remembered for the
    // container's lifetime.
    val anchorListener: (String) -> Unit = remember {
        { targetKey: String ->
            stateMaps[targetKey]?.let { stateMap ->
                coroutineScope.launch {
                    // The stored root y is applied as a relative delta: with y = 400f the view
                    // scrolls 400 pixels from its current offset. An unknown key or a missing y
                    // does nothing.
                    val y = stateMap.coordinateInRoot?.second
                    y?.let {
                        scrollState.animateScrollBy(y)
                    }
                }
            }
        }
    }
    CompositionLocalProvider(
        LocalAnchorHolder provides anchorHolder,
        LocalAnchorListener provides anchorListener,
        LocalScrollStateContext provides scrollState
    ) {
        content()
    }
}

@Composable
fun Modifier.dcAnchor(key: String): Modifier {
    val holder = LocalAnchorHolder.current
    // Keyed on `key` and `holder` so that a changed key or provider rebuilds the callback.
    val updatePosition: (LayoutCoordinates) -> Unit = remember(key, holder) {
        { coordinates ->
            holder?.invoke(
                AnchorMeta(
                    key,
                    coordinates.size,
                    Pair(
                        coordinates.positionInRoot().x,
                        coordinates.positionInRoot().y
                    ),
                    Pair(
                        coordinates.positionInWindow().x,
                        coordinates.positionInWindow().y
                    ),
                    null
                )
            )
        }
    }
    // `onGloballyPositioned` runs after layout whenever the position changes, which keeps the
    // container's coordinates current.
    return this.then(Modifier.onGloballyPositioned(updatePosition))
}
