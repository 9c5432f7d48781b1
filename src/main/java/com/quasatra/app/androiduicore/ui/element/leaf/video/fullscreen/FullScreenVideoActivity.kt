/*
 * Shows a video full screen on a black background, with shared state from
 * FullScreenVideoStateProvider driving an overlaid PlayerController. One lazily built PlayerView
 * is placed in the layout and, on every resume, handed to that state's setView. The controller is
 * sized to the video surface, and its exit button finishes the activity.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.quasatra.app.androiduicore.ui.element.leaf.video.FullScreenButtonType
import com.quasatra.app.androiduicore.ui.element.leaf.video.PlayerController
import com.quasatra.app.androiduicore.ui.element.leaf.video.VideoState

@OptIn(UnstableApi::class)
class FullScreenVideoActivity: ComponentActivity() {
    /**
     * Built once per activity and shared by the AndroidView factory and the resume effect, so both
     * use the same view. Fixed-width resizing keeps the width and derives the height from the
     * video's aspect ratio. The built-in controls are off because PlayerController draws its own.
     */
    private val playerView: PlayerView by lazy {
        PlayerView(this).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            useController = false
        }
    }

    // Sizes to the video surface when it is known, otherwise fills the available space.
    private fun Modifier.setSize(status: VideoState?, density: Density) = this.run {
        status?.surfaceWidth?.let {
            // The value is treated as pixels and converted to dp, so 1080 at density 3.0 gives 360
            // dp.
            width(with(density) { it.value.toDp() })
        } ?: fillMaxWidth()
    }.run {
        status?.surfaceHeight?.let {
            height(with(density) { it.value.toDp() })
        } ?: fillMaxHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // When this is null, the controller fills the box and no view is attached.
            val status = FullScreenVideoStateProvider.state

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                AndroidView(factory = { playerView }, Modifier.align(Alignment.Center))
                PlayerController(modifier = Modifier.align(Alignment.Center).setSize(status, LocalDensity.current),
                    status = status,
                    fullScreenButtonType = FullScreenButtonType.ExitFullScreen,
                    onFullScreenClick = {
                        finish()
                    })
            }

            // Runs on each resume, so the view is attached again after the activity returns to the
            // foreground.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                status?.let {
                    it.setView(playerView)
                }
            }
        }
    }

}
