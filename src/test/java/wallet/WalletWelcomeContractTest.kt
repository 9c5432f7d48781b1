/*
 * Checks the result contract for the wallet welcome page. createIntent resolves the route to
 * WalletWelcomeActivity and passes the URL as the redirectUrl extra. parseResult reads the
 * REDIRECT_URL extra back.
 */
package wallet

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.torlanix.nineyirouter.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletWelcomeContractTest {
    @Test
    fun opensTheWelcomeRouteAndReturnsItsRedirectUrl() {
        val context = RuntimeEnvironment.getApplication()
        // Router.init runs before createIntent, so the route can resolve to an activity class.
        Router.init(context)
        val intent = WalletWelcomeContract().createIntent(context, "https://shop.example/wallet")
        assertEquals("com.torlanix.wallet.WalletWelcomeActivity", intent.component!!.className)
        assertEquals("https://shop.example/wallet", intent.getStringExtra("redirectUrl"))

        assertEquals("/done", WalletWelcomeContract().parseResult(0, Intent().putExtra("REDIRECT_URL", "/done")))
        // Result code 0 still yields the extra above, so the code doesn't decide the outcome; a
        // null intent gives null.
        assertNull(WalletWelcomeContract().parseResult(0, null))
    }
}
