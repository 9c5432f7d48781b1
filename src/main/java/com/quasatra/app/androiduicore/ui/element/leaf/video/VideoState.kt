/*
 * One video's player: an ExoPlayer made on initPlayer, loaded with the video's first source,
 * shown by whichever PlayerView setView names last (the inline view or the full-screen one), and
 * released on releasePlayer. The surface size is known once the player reports the video's size.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import android.content.Context
import androidx.annotation.OptIn
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

class VideoState(private val context: Context, val src: String?) {
    var player: ExoPlayer? = null
        private set
    var surfaceWidth: MutableState<Int>? by mutableStateOf(null)
        private set
    var surfaceHeight: MutableState<Int>? by mutableStateOf(null)
        private set
    val isPlaying = mutableStateOf(false)

    private val listener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            if (videoSize.width > 0 && videoSize.height > 0) {
                surfaceWidth = mutableStateOf(videoSize.width)
                surfaceHeight = mutableStateOf(videoSize.height)
            }
        }

        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying.value = playing
        }
    }

    fun initPlayer() {
        if (player == null) {
            player = ExoPlayer.Builder(context.applicationContext).build().also { it.addListener(listener) }
        }
    }

    fun loadVideo() {
        val player = player ?: return
        if (src.isNullOrBlank() || player.mediaItemCount > 0) return
        player.setMediaItem(MediaItem.fromUri(src))
        player.prepare()
    }

    @OptIn(UnstableApi::class)
    fun setView(view: PlayerView) {
        view.player = player
    }

    fun togglePlay() {
        val player = player ?: return
        if (player.isPlaying) player.pause() else player.play()
    }

    fun releasePlayer() {
        player?.removeListener(listener)
        player?.release()
        player = null
        isPlaying.value = false
    }
}
