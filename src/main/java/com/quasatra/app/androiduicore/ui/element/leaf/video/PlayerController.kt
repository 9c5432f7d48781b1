/*
 * The controls drawn over a video: play or pause, and the button that enters or leaves full
 * screen.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Picks only the corner button's label; what a tap does is left to onFullScreenClick.
 */
enum class FullScreenButtonType { EnterFullScreen, ExitFullScreen }

@Composable
fun PlayerController(
    modifier: Modifier,
    status: VideoState?,
    fullScreenButtonType: FullScreenButtonType,
    onFullScreenClick: () -> Unit,
) {
    // Shared by both buttons: a translucent black background with 8 dp padding, applied after
    // clickable, so the tap area covers the padded background.
    val buttonBackground = Modifier.background(Color(0x99000000)).padding(8.dp)
    Box(modifier = modifier) {
        // isPlaying is Compose state, so the label switches between Play and Pause when the player
        // reports a change; with a null status it shows Play and taps do nothing.
        Text(
            text = if (status?.isPlaying?.value == true) "Pause" else "Play",
            color = Color.White,
            modifier = Modifier.align(Alignment.Center).clickable { status?.togglePlay() }.then(buttonBackground),
        )
        // Drawn in the bottom-end corner over the video; only the label depends on
        // fullScreenButtonType.
        Text(
            text = if (fullScreenButtonType == FullScreenButtonType.EnterFullScreen) "Full screen" else "Exit full screen",
            color = Color.White,
            modifier = Modifier.align(Alignment.BottomEnd).clickable { onFullScreenClick() }.then(buttonBackground),
        )
    }
}
