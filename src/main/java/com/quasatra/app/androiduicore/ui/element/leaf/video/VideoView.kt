/*
 * Shows a media3 PlayerView inside Compose and drives it through an optional VideoState. The view
 * is created once; the player is set up, loaded and attached whenever the state changes, released
 * on dispose, and handed the view again on each resume.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

@OptIn(UnstableApi::class)
@Composable
fun VideoView(
    modifier: Modifier = Modifier,
    state: VideoState? = null,
    resizeMode: Int = 0
) {
    val context = LocalContext.current
    // Remembered without keys, so resizeMode is read only on first composition; playback controls
    // are hidden.
    val videoView = remember {
        PlayerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            this.resizeMode = resizeMode
            useController = false
        }
    }
    AndroidView(
        factory = {
            videoView
        }, modifier = modifier
    )

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        state?.setView(videoView)
    }
    // Runs init, load, then attach; when state changes, the previous effect's onDispose releases
    // the old state's player first.
    DisposableEffect(state) {
        state?.initPlayer()
        state?.loadVideo()
        state?.setView(videoView)
        onDispose {
            state?.releasePlayer()
        }
    }

}
