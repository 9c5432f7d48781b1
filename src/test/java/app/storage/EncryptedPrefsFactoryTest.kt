/*
 * Checks SharedPreferencesFactory.create on a host without a keystore. It falls back to
 * FallbackSharedPreferences, returns one instance per name and keeps written values readable from
 * that instance.
 */
package app.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EncryptedPrefsFactoryTest {
    @Test
    fun withoutAKeystorePreferencesFallBackToOneInMemoryStorePerName() {
        val context = RuntimeEnvironment.getApplication()
        // The test host has no Android keystore, so building the master key fails.
        val prefs = SharedPreferencesFactory.create(context, SharedPrefName.LoginPhone)
        prefs.edit().putString("torlaNixCellPhone", "0912345678").apply()

        assertTrue(prefs is FallbackSharedPreferences)
        // A second create for LoginPhone returns the very same object, so a value written through
        // one handle is seen by every later caller.
        assertSame(prefs, SharedPreferencesFactory.create(context, SharedPrefName.LoginPhone))
        // The value written with apply is read back at once from the same fallback instance.
        assertEquals("0912345678", prefs.getString("torlaNixCellPhone", null))
    }
}
