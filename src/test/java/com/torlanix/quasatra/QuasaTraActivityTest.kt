package com.torlanix.quasatra

import androidx.activity.ComponentActivity
import com.quasatra.app.androiduicore.ComposeHost
import com.torlanix.nineyirouter.Router
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class QuasaTraActivityTest {
    @Test
    fun itsRouteOpensTheDynamicPageOfTheUrlUnderTheSkeletonUntilTheStandInServersPageIsReady() {
        StubServer.ensureStarted()
        val start = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        Router.build("com.torlanix.base.router.args.QuasaTraActivity").withBundle { putString("url", "https://shop.example/") }
            .navigate(start, null)
        val screen = Robolectric.buildActivity(QuasaTraActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val host = ComposeHost.of(screen)
        assertTrue("skeleton" in host.tags())

        idleMainUntil(60_000) { "Big sale" in host.texts() } // a fresh JVM runs the engine's scripts cold
        assertTrue("skeleton" !in host.tags())
    }
}
