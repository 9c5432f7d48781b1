/*
 * Logs an API error through the AppProxyLogger singleton and confirms the row reaches StubServer
 * under agatha/logs/<metaId>. It polls up to 50 times at 100 ms intervals, about 5 s in all. A row
 * matches only if its event, message, code and position all agree.
 */
package com.torlanix.base.agatha

import com.google.gson.Gson
import com.torlanix.R
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class AppProxyLoggerTest {
    @Test
    fun aLoggedApiErrorReachesTheBackendUnderTheMetadataPath() {
        StubServer.ensureStarted()
        val app = RuntimeEnvironment.getApplication()
        val logger = AppProxyLogger.getInstance(app)
        // The third slash-separated part of metaId is the app's version name.
        assertEquals("1.0", logger.metaId.split("/")[2])  // the manifest's versionName
        // nanoTime makes the message unique, so rows logged by earlier runs cannot match.
        val message = "test-" + System.nanoTime()
        logger.logApiError("error", "ApiError", message, 503, mapOf("position" to "A104-99@test/send"))
        val logsUrl = URL(app.getString(R.string.api_base_url) + "agatha/logs/" + logger.metaId)
        val found = (1..50).any {
            Thread.sleep(100)
            (Gson().fromJson(logsUrl.readText(), Map::class.java)["logs"] as List<*>).any {
                val data = (it as Map<*, *>)["data"] as Map<*, *>
                // The code is passed as the number 503 but must appear in the row as the string
                // "503".
                it["event"] == "ApiError" && data["message"] == message && data["code"] == "503" && data["position"] == "A104-99@test/send"
            }
        }
        assertTrue("the log row did not reach the backend", found)
    }
}
