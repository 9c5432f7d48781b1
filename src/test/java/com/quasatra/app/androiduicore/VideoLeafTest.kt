package com.quasatra.app.androiduicore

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
        host.click("Full screen")
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(FullScreenVideoActivity::class.java.name, started.component!!.className)
        assertEquals("https://shop.example/video.mp4", FullScreenVideoStateProvider.state!!.src)

        val full = Robolectric.buildActivity(FullScreenVideoActivity::class.java, started).setup().get()
        val fullHost = ComposeHost.of(full)
        fullHost.click("Exit full screen")
        assertTrue(full.isFinishing)
    }
}
