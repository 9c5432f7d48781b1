/*
 * Hands the playing video from the inline leaf to FullScreenVideoActivity, which shows that same
 * player.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen

import com.quasatra.app.androiduicore.ui.element.leaf.video.VideoState

object FullScreenVideoStateProvider {
    var state: VideoState? = null
}
