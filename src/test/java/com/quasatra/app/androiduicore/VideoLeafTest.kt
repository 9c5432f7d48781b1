/*
 * Tests the video leaf's full screen path. Tapping "Full screen" starts FullScreenVideoActivity
 * and leaves the player's state in FullScreenVideoStateProvider. The test then builds the started
 * activity from that same intent and wraps it in ComposeHost.of. It checks that "Exit full screen"
 * finishes the activity, and that once the player reports a video size, the controls are laid out
 * to that size.
 */
package com.quasatra.app.androiduicore

import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import com.quasatra.app.androiduicore.ui.element.leaf.video.VideoState
import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoActivity
import com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen.FullScreenVideoStateProvider
import com.quasatra.app.androiduicore.ui.element.leaf.video.renderDCVideo
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel
import com.quasatra.app.morpheus.model.valueobject.VideoSrc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoLeafTest {
    @Test
    fun theFullScreenButtonHandsThePlayerToTheFullScreenScreenWhoseExitButtonClosesIt() {
        val leaf = renderDCVideo(VideoElementModel(source = listOf(VideoSrc("https://shop.example/video.mp4"))))
        val host = ComposeHost { leaf() }
        // The click records the start of FullScreenVideoActivity, and the assertions read it
        // through nextStartedActivity.
        host.click("Full screen")
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(FullScreenVideoActivity::class.java.name, started.component!!.className)
        // The shared state carries the source URL over to the full screen activity.
        assertEquals("https://shop.example/video.mp4", FullScreenVideoStateProvider.state!!.src)

        val full = Robolectric.buildActivity(FullScreenVideoActivity::class.java, started).setup().get()
        val fullHost = ComposeHost.of(full)
        // The exit button finishes the full screen activity.
        fullHost.click("Exit full screen")
        assertTrue(full.isFinishing)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theFullScreenControlsTakeTheVideoSizeOnceThePlayerReportsIt() {
        val leaf = renderDCVideo(VideoElementModel(source = listOf(VideoSrc("https://shop.example/video.mp4"))))
        val host = ComposeHost { leaf() }
        host.click("Full screen")
        val full = Robolectric.buildActivity(FullScreenVideoActivity::class.java, shadowOf(host.activity).nextStartedActivity).setup().get()
        val fullHost = ComposeHost.of(full)
        // A lambda so every call reads the current bounds after the layout has changed.
        val exitBounds = {
            fullHost.nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Exit full screen" } == true }.boundsInRoot
        }
        // Before any video size is known, the exit button's right edge is taken as the screen
        // width.
        val screenWidth = exitBounds().right
        // As the player reports it once the video is decoded.
        val listener = VideoState::class.java.getDeclaredField("listener").apply { isAccessible = true }
        (listener.get(FullScreenVideoStateProvider.state) as Player.Listener).onVideoSizeChanged(VideoSize(120, 90))
        // Lets the state change from the listener reach the composition.
        fullHost.idle()
        // Robolectric doesn't draw, and Compose lays out a changed size when it draws.
        ((full.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
        // The expected right edge is the video width plus half the space left beside it, (W - 120)
        // / 2 + 120 = (W + 120) / 2. For W = 320 that gives 220, with a tolerance of one pixel.
        assertEquals((screenWidth + 120) / 2, exitBounds().right, 1f)
    }
}
