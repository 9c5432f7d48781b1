/*
 * Checks that the fixed ids in StringIds, DrawableRes and ShoppingCartDrawableIds resolve, through
 * the application's Resources, to entries with the matching names.
 */
package app.resources

import org.junit.Assert.assertEquals
import resources.DrawableRes
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StringIdsTest {
    @Test
    fun fixedIdsNameTheAppsResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        assertEquals("PayReady_backToHome", resources.getResourceEntryName(StringIds.PayReady_backToHome))
        // Beyond the entry name, the string's value itself is expected to read "PayReady
        // backToHome".
        assertEquals("PayReady backToHome", resources.getString(StringIds.PayReady_backToHome))
        assertEquals("ad_close_btn", resources.getResourceEntryName(DrawableRes.ad_close_btn))
        assertEquals("bg_default", resources.getResourceEntryName(DrawableRes.bg_default))
        assertEquals("bg_coupon_keyin", resources.getResourceEntryName(ShoppingCartDrawableIds.bg_coupon_keyin))
    }
}
