/*
 * Runs WelcomePageActivity against the stub server and checks what its load writes into config
 * singletons and shared preferences. Each test builds the activity and idles the main looper until
 * the activity finishes, which marks the end of the load. The shop id or the stored auth token set
 * before the load chooses which data the server returns. setUp clears singletons that would
 * otherwise keep values from an earlier test.
 */
package welcomepage

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ContractConfig
import com.torlanix.base.config.DisplayStoreListConfig
import com.torlanix.base.config.DownloadBlockListConfig
import com.torlanix.base.config.ReferrerConfig
import com.torlanix.cms.CmsContext
import featureflag.FlagConfig
import androidx.lifecycle.ViewModelProvider
import l4.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopconfig.ShopStaticConfig
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cmsPrefs get() = CmsConfig.getInstance().prefs

    @Before
    fun setUp() {
        StubServer.ensureStarted()
        // Clearing these two singletons lets the null check in the third-party test show that the
        // referrer section never ran.
        ReferrerConfig.instance = null
        DisplayStoreListConfig.instance = null
        // The factory keeps the first test's Application; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun loadWelcomePage() {
        val activity = Robolectric.buildActivity(WelcomePageActivity::class.java).setup().get()
        // Fails with "timed out" if the activity hasn't finished within idleMainUntil's default of
        // 10 seconds.
        idleMainUntil { activity.isFinishing }
    }

    @Test
    fun writesEachSectionIntoTheConfigSingletons() {
        loadWelcomePage()
        assertTrue(ContractConfig.getInstance(app).isEnabled)
        // The contract section also sets the CRM flag in a separate preferences file, read here by
        // its literal file and key names.
        assertTrue(app.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0).getBoolean("com.torlanix.shopapp.iscrmenabled", false))
        assertTrue(ShopStaticConfig.getInstance(app).isNewHomeEnabled)
        // This is the theme's primary colour for a visitor; the gold tier in the next test changes
        // it.
        assertEquals("#D32F2F", CmsContext.getValue("primary"))
        assertTrue(CmsConfig.getInstance().hasCms)
        assertTrue(FlagConfig(app).isEnabled)
        assertEquals("shop-1-app", ReferrerConfig.instance!!.referrer)
        assertTrue(DisplayStoreListConfig.instance!!.isEnabled)
        // Only the string values of the CMS preference data are written.
        assertEquals("grid", cmsPrefs.getString("com.torlanix.cms.home.layout", null))
        assertFalse(cmsPrefs.contains("com.torlanix.cms.columns"))
        // The S3 config task and the download block list fetch run in the same load.
        assertEquals(listOf("https://blocked.example/a.apk", "https://blocked.example/b.zip"), DownloadBlockListConfig(app).downloadBlockList)
        assertEquals("shop-1-uploads", app.getSharedPreferences("com.torlanix.aws.s3.config", 0).getString("com.torlanix.aws.s3.bucket", null))
    }

    @Test
    fun aSignedInMembersTierOverridesTheThemeAndThePreferenceData() {
        // A stored auth token makes the load treat the member as signed in, and this token gives
        // the gold tier.
        AppPreferences.from(app).prefs.edit().putString(AppPreferences.KEY_AUTH, "token-gold").commit()
        loadWelcomePage()
        assertEquals("#C9A227", CmsContext.getValue("primary"))
        assertEquals("gold", cmsPrefs.getString("com.torlanix.cms.tier.banner", null))
        // The tier's preference data takes the place of the visitor's, so the home layout key from
        // the visitor load is absent.
        assertFalse(cmsPrefs.contains("com.torlanix.cms.home.layout"))
    }

    @Test
    fun aMissingThirdPartyAuthFlagStopsTheLaterSections() {
        // Shop 2's data lacks the third-party auth flag. finally restores the real shop id even if
        // the load throws.
        AppConfig::class.java.getDeclaredField("shopId").apply { isAccessible = true }.setInt(AppConfig, 2)
        try {
            loadWelcomePage()
        } finally {
            AppConfig.init(app)
        }
        // The contract section ran before the stop, so its third-party flag is set. The static
        // config's flag stays false, and no later section (flags, referrer) wrote anything.
        assertTrue(ContractConfig.getInstance(app).isThirdPartyEnabled)
        assertFalse(ShopStaticConfig.getInstance(app).isThirdPartyBasedAuthEnabled)
        assertFalse(FlagConfig(app).isEnabled)
        assertNull(ReferrerConfig.instance)
    }
}
