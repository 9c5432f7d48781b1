/*
 * Waits up to 20 s for the engine's initState to turn true, then passes links to UrlNavigator. A
 * link to a shop sale path starts QuasaTraActivity with the link as its "url" extra. A longer path
 * on the same host, or any other host, goes out as an ACTION_VIEW intent with the link as its
 * data.
 */
package com.torlanix.utils

import android.content.Intent
import androidx.activity.ComponentActivity
import org.robolectric.RuntimeEnvironment
import com.torlanix.TorlaNixApplication
import com.torlanix.quasatra.QuasaTraActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class UrlNavigatorTest {
    @Test
    fun aShopLinkThatTheEngineServesOpensAsADynamicPageAndAnyOtherInItsApp() {
        StubServer.ensureStarted()
        val app = RuntimeEnvironment.getApplication() as TorlaNixApplication
        // If initState does not turn true within 20 s, withTimeout throws and the test fails.
        runBlocking { withTimeout(20_000) { app.quasaTraApp.initState.first { it } } }
        val start = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        UrlNavigator.navigate(start, "https://shop.example/sale/42", false)
        // The last parameter is false for every call here.
        val dynamic = shadowOf(start).nextStartedActivity
        assertEquals(QuasaTraActivity::class.java.name, dynamic.component?.className)
        assertEquals("https://shop.example/sale/42", dynamic.getStringExtra("url"))

        // One extra path segment already sends the link out of the dynamic page.
        for (link in listOf("https://shop.example/sale/42/more", "https://elsewhere.example/sale/42")) {
            UrlNavigator.navigate(start, link, false)
            val other = shadowOf(start).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, other.action)
            assertEquals(link, other.dataString)
        }
    }
}
