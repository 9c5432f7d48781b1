/*
 * The video element leaf: the element's first source plays in a VideoView sized by the model's
 * ratio, under a PlayerController whose full-screen button hands the player to
 * FullScreenVideoActivity.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoActivity
import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoStateProvider
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel

/**
 * An invisible model gives an empty lambda, so nothing is composed and no VideoState is made;
 * otherwise the lambda draws the video with the caller's modifier.
 */
fun renderDCVideo(model: VideoElementModel, modifier: Modifier = Modifier): @Composable () -> Unit {
    if (!model.visible) return {}
    return { DCVideo(model, modifier) }
}

@Composable
private fun DCVideo(model: VideoElementModel, modifier: Modifier) {
    val context = LocalContext.current
    // Only the first source is used; with no sources src is null, and VideoState.loadVideo then
    // loads nothing.
    val src = model.source.firstOrNull()?.src
    // Keyed on src, so recompositions keep the same state and player, while a changed source makes
    // a new state.
    val state = remember(src) { VideoState(context, src) }
    // Width fills the parent and height follows the ratio; without a model ratio it is 16:9, so a
    // 360 dp wide box is 202.5 dp tall.
    Box(modifier = modifier.fillMaxWidth().aspectRatio((model.ratio ?: (16.0 / 9.0)).toFloat())) {
        VideoView(modifier = Modifier.fillMaxSize(), state = state)
        // The state goes into the provider before the activity starts, so the activity can show
        // this same player instead of making a new one.
        PlayerController(
            modifier = Modifier.fillMaxSize(),
            status = state,
            fullScreenButtonType = FullScreenButtonType.EnterFullScreen,
            onFullScreenClick = {
                FullScreenVideoStateProvider.state = state
                context.startActivity(Intent(context, FullScreenVideoActivity::class.java))
            },
        )
    }
}
