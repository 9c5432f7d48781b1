/*
 * Exposes a SkeletonHost to descendants and draws a white skeleton loading view over the content
 * while the host's state flow reports Show. The host is remembered per initial state, so passing a
 * different state argument builds a fresh host.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.quasatra.app.androiduicore.ui.commoncomponent.SkeletonLoadingComponent

val LocalSkeletonHost = compositionLocalOf<SkeletonHost?>(
    defaultFactory = { null }
)

@Composable
fun ProvideSkeletonHost(
    state: SkeletonState,
    content: @Composable () -> Unit,
) {
    val skeletonHost = rememberSkeletonHost(state)
    // Collecting the flow as Compose state makes this box recompose whenever the host's state
    // changes.
    val skeletonState by skeletonHost.skeletonStateFlow.collectAsState()

    CompositionLocalProvider(LocalSkeletonHost provides skeletonHost) {
        Box {

            content()

            // The skeleton overlay is drawn on top of the content while shown.
            if (skeletonState == SkeletonState.Show) {
                SkeletonLoadingComponent(Modifier.background(Color.White))
            }
        }
    }
}

@Composable
private fun rememberSkeletonHost(state: SkeletonState): SkeletonHost{
    // Keyed on state, so a different initial state discards the old host along with whatever state
    // it had reached.
    return remember (state){
        SkeletonHostImpl(state)
    }
}
