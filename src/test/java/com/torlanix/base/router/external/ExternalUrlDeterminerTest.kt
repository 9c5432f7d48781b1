/*
 * Exercises three determiners that decide with isMatch whether a URL leaves the app, then build
 * route meta whose navigate starts an activity. The test reads each started Intent back from
 * Robolectric's shadow application and checks its action, data and flags. The cases are dialing a
 * number, opening a third-party app or its store page depending on whether the package is
 * installed, and sending listed domains to the browser.
 */
package com.torlanix.base.router.external

import android.content.Intent
import android.content.pm.PackageInfo
import com.torlanix.base.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExternalUrlDeterminerTest {

    private val app = RuntimeEnvironment.getApplication()


    /**
     * Pops the oldest Intent the shadow application recorded as started, so each navigate is
     * followed by exactly one read.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun phoneCallUrlOpensTheDialer() {
        val determiner = PhoneCallUrlDeterminer()
        assertTrue(determiner.isMatch("tel:0212345678"))
        // The plus-prefixed number must not match, so matching depends on the number's form and
        // not only on the tel: scheme.
        assertFalse(determiner.isMatch("tel:+1234"))
        determiner.createRouteMeta(app, "tel:0212345678").navigate(app, null)
        val intent = nextStarted()
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:0212345678", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun thirdPartyUrlOpensTheAppOrItsStorePage() {
        val determiner = ThirdPartyUrlDeterminer()
        assertFalse(determiner.isMatch("https://shop.example/page"))
        assertTrue(determiner.isMatch("https://line.me/R/ti/p/shop"))
        determiner.createRouteMeta(app, "https://line.me/R/ti/p/shop").navigate(app, null)
        val store = nextStarted()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=jp.naver.line.android", store.dataString)

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "jp.naver.line.android" })
        assertTrue(determiner.isMatch("line://ti/p/shop"))
        determiner.createRouteMeta(app, "line://ti/p/shop").navigate(app, null)
        assertEquals("line://ti/p/shop", nextStarted().dataString)
    }

    @Test
    fun externalBrowserDomainOpensInTheBrowser() {
        AppConfig.externalBrowserConfig.externalBrowserListPrefs = """["shop.example"]"""
        // The cached domain list is reset after the prefs are written; the assertions then expect
        // m.shop.example to match the listed shop.example and other.example not to.
        AppConfig.externalBrowserDomains = ArrayList()
        val determiner = ExternalBrowserUrlDeterminer()
        assertTrue(determiner.isMatch("https://m.shop.example/page"))
        assertFalse(determiner.isMatch("https://other.example/page"))
        determiner.createRouteMeta(app, "https://m.shop.example/page").navigate(app, null)
        val intent = nextStarted()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://m.shop.example/page", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
