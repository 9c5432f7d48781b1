/*
 * Runs the currency rate update against the stub server. A successful fetch replaces the rate map
 * stored in LocaleConfig. A failing one passes its exception up and leaves the earlier map as it
 * was. For the failure, the shop id is set to 404 by reflection, and the test expects that
 * response to have no body. AppConfig.init then restores the shop id.
 */
package w4

import android.app.Application
import com.torlanix.TorlaNixApplication
import com.torlanix.base.config.AppConfig
import d3.LocaleConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.StubServer
import y4.ErrorCodeFormatter

@RunWith(RobolectricTestRunner::class)
class CurrencyRateUpdaterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val trackInfo = ErrorCodeFormatter.TrackInfo("test", "update")

    /**
     * Waits for every child job of the application scope to end, so no job started with the app is
     * still running when a test writes or reads the rates.
     */
    @Before
    fun startJobsEnded() = runBlocking {
        StubServer.ensureStarted()
        (app as TorlaNixApplication).applicationScope.coroutineContext[Job]!!.children.forEach { it.join() }
    }

    @Test
    fun storesTheShopsRatesFromTheBackend() = runBlocking {
        CurrencyRateUpdater(app).updateCurrencyExchangeRate(trackInfo)
        assertEquals(mapOf("HKD" to 0.243, "JPY" to 4.71, "TWD" to 1.0, "USD" to 0.0312), LocaleConfig(app).currencyRateMap)
    }

    @Test
    fun anUnsuccessfulResponseIsRethrownAndTheOldRatesStay() = runBlocking {
        LocaleConfig(app).currencyRateMap = mapOf("USD" to 0.5)
        // shopId is changed by reflection on the AppConfig object. It must be reset in finally, or
        // later tests in the same JVM would still see shop 404.
        AppConfig::class.java.getDeclaredField("shopId").apply { isAccessible = true }.setInt(AppConfig, 404)
        try {
            CurrencyRateUpdater(app).updateCurrencyExchangeRate(trackInfo)
            fail("no exception")
        } catch (e: NullPointerException) {
            // the 404 response has no body
        } finally {
            AppConfig.init(app)
        }
        // The failed update must not have overwritten the map seeded above.
        assertEquals(mapOf("USD" to 0.5), LocaleConfig(app).currencyRateMap)
    }
}
