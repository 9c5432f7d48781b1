package wallet

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.g_2
import com.garravio.sdk.wallet.WalletActivity
import com.torlanix.base.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WalletNavigationTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theNavigatorShowsTheUnavailableDialogAndReportsAnEmptyResult() {
        val results = mutableListOf<g_2>()
        WalletNavigatorImpl(activity).apply { setResultListener { results += it } }
            .openPage(MemberLevelWebFragmentConfig.Pay, true, false)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The wallet is not available right now.", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf(g_2("", "", "")), results)
    }

    @Test
    fun withoutATokenThePageOpensByItsWalletRedirectUri() {
        AppConfig.init(activity)
        val host = MemberBindCardFragmentConfig(activity)
        WalletRedirectHandler(host)(RouteDestinationBuilder(null, MemberLevelWebFragmentConfig.OpenUrl("https://shop.example/p"), true, false))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(WalletActivity::class.java.name, started.component!!.className)
        assertEquals("wallet-redirect://OpenUrl?url=https%3A%2F%2Fshop.example%2Fp", started.dataString)
    }

    @Test
    fun withATokenTheFlowOpensTheWalletWithTheSession() {
        val host = MemberBindCardFragmentConfig(activity)
        WalletRedirectHandler(host)(RouteDestinationBuilder("M1", MemberLevelWebFragmentConfig.Manage, true, false))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("wallet-redirect://Manage", started.dataString)
        assertEquals("M1", started.getStringExtra("wallet.token"))
    }

    @Test
    fun resultsOpenTheRedirectOrTheLoginPage() {
        val host = MemberBindCardFragmentConfig(activity)
        WalletResultHandler(host, activity)(g_2("redirect", "https://shop.example/order", ""))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        WalletResultHandler(host, activity)(g_2("PayResultSuccess", "", ""))
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
