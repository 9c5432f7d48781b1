/*
 * Checks that the download block list and member wallet settings persist in preferences. Each read
 * builds a fresh config over the same Application, so a value read back can only come from storage
 * and not from the object that wrote it. Defaults are an empty list and a disabled wallet.
 */
package com.torlanix.base.config

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigPreferencesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun configsKeepTheirValuesInPreferences() {
        assertEquals(emptyList<String>(), DownloadBlockListConfig(app).downloadBlockList)
        // The list is written through one instance and read through another, so both URLs and
        // their order must survive the stored round trip.
        DownloadBlockListConfig(app).downloadBlockList = listOf("https://a.example/x", "https://b.example/y")
        assertEquals(listOf("https://a.example/x", "https://b.example/y"), DownloadBlockListConfig(app).downloadBlockList)

        assertEquals(false, MemberConfig(app).isWalletEnabled)
        MemberConfig(app).apply { isWalletEnabled = true; walletName = "Wallet" }
        assertEquals(true, MemberConfig(app).isWalletEnabled)
        assertEquals("Wallet", MemberConfig(app).walletName)
    }
}
