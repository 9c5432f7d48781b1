/*
 * Drives WalletActivity through its pages against the stub server. Each test opens the activity
 * from a wallet-redirect URI whose host names the page, along with token, wallet id and user id
 * extras. Helpers find the fragment in Navigator2's container, wait until a page of a given type
 * is resumed, type passcodes digit by digit, and end a web payment by feeding the payment
 * WebView's client a finishing URL whose query carries the outcome. Tests then check the result
 * string the activity finishes with, or fragment results sent under "stored.value.request".
 */
package com.garravio.sdk.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.ui.ItemList
import app.ui.Navigator2
import app.ui.ResourceId
import com.garravio.sdk.wallet.CardManagementTest.Companion.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StubServer

/** The wallet's pages from its entry, the wallet-redirect URI of WalletActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WalletFlowsTest {
    /**
     * Reassigned by every open call, so a test that opens twice works on the newest activity.
     */
    private lateinit var activity: WalletActivity

    @Before
    fun server() = StubServer.ensureStarted()

    /**
     * The wallet value is used as both the wallet id and the user id.
     */
    private fun open(page: String, token: String = "T100", wallet: String = "W100") {
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java)
            .setData(Uri.parse("wallet-redirect://$page"))
            .putExtra(EXTRA_WALLET_TOKEN, token).putExtra(EXTRA_WALLET_ID, wallet).putExtra(EXTRA_WALLET_USER_ID, wallet)
        activity = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    /**
     * Whatever fragment currently fills the navigation container, or null.
     */
    private fun page(): Fragment? = activity.supportFragmentManager.findFragmentById(Navigator2.containerId)

    /**
     * Waiting until the page is also resumed means its views and ViewModels exist before the
     * caller uses them.
     */
    private inline fun <reified T : Fragment> awaitPage(): T {
        idleUntil { page() is T && page()!!.isResumed }
        return page() as T
    }

    /**
     * Null until the activity has set a result carrying the result extra.
     */
    private fun result() = shadowOf(activity).resultIntent?.getStringExtra(Navigator2.EXTRA_RESULT)

    /**
     * Subtracting '0' turns each character into a digit from 0 to 9, which is added to the pad one
     * at a time.
     */
    private fun enterPasscode(passcode: String) = awaitPage<PasscodeFragment>().let { pad -> passcode.forEach { pad.add(it - '0') } }

    /**
     * The client's shouldOverrideUrlLoading is called directly with a wallet-payment-finished URL.
     * Its query decides the outcome: id and idType for a transaction, err for a failure,
     * redirectUrl for a top-up.
     */
    private fun finishWebPayment(query: String) {
        val web = awaitPage<WebPaymentFragment>()
        val webView = web.requireView().findViewById<WebView>(ResourceId.webview)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://wallet-payment-finished/?$query")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /**
     * Scoped to the WalletFragment, so repeated calls return the same instance while that fragment
     * lives.
     */
    private fun payViewModel() = ViewModelProvider(awaitPage<WalletFragment>())[StoredValueViewModel::class.java]

    @Test
    fun offlinePayChecksTheGrantThenShowsThePayCode() {
        open("Pay")
        // The offline pay state is ready once it lists the two payment methods.
        idleUntil { payViewModel().offlineState.value?.methods?.size == 2 }
        GetGrantClick(payViewModel())()
        enterPasscode("135790")
        idleUntil { page() is WalletFragment && payViewModel().codeImage.value != null }
        // The pay code is exactly twelve digits.
        assertTrue(payViewModel().codeImage.value!!.matches(Regex("\\d{12}")))
    }

    @Test
    fun cardPayLoadsItsTransactionThenEndsTheWallet() {
        open("Pay")
        idleUntil { payViewModel().offlineState.value != null }
        // A grant of "none" makes the grant check fail with the server's message. Clearing it to
        // null afterwards sends the flow to the passcode page instead.
        payViewModel().grant = "none"
        // Selects option index 1, the second payment method.
        OptionSelectClick(payViewModel())(1)
        GetGrantClick(payViewModel())()
        idleUntil { payViewModel().errorText.value == "no such grant" }

        GetGrantClick(payViewModel().apply { grant = null })()
        enterPasscode("135790")
        val webView = awaitPage<WebPaymentFragment>().requireView().findViewById<WebView>(ResourceId.webview)
        // The transaction id is taken from the walletTransactionId query of the page the WebView
        // loaded, then sent back in the finishing URL.
        val transactionId = Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("walletTransactionId")
        finishWebPayment("id=$transactionId&idType=WalletTransactionId")
        idleUntil { activity.isFinishing }
        assertEquals("PayResultSuccess", result())
    }

    @Test
    fun aPayErrorEndsTheWalletWithThePayError() {
        open("Pay")
        idleUntil { payViewModel().offlineState.value != null }
        OptionSelectClick(payViewModel())(1)
        GetGrantClick(payViewModel())()
        enterPasscode("135790")
        // An err value in the query ends the wallet with PayResultError.
        finishWebPayment("err=Declined")
        idleUntil { activity.isFinishing }
        assertEquals("PayResultError", result())
    }

    @Test
    fun topUpGoesThroughThePasscodeAndReportsItsResult() {
        open("Pay")
        // The top-up action is started only after the deposit method SV-1 is known.
        idleUntil { payViewModel().depositUUID.value == "SV-1" }
        val results = mutableListOf<Bundle>()
        activity.supportFragmentManager.setFragmentResultListener("stored.value.request", activity) { _, bundle -> results += bundle }
        PageActionClick(awaitPage<WalletFragment>())()
        enterPasscode("135790")
        val topUp = ViewModelProvider(awaitPage<StoredValueFragment>())[GrantViewModel::class.java]
        idleUntil { topUp.screenState.value != null }
        // The top-up page offers three formatted amounts.
        assertEquals(listOf("NT$500", "NT$1,000", "NT$2,000"), topUp.screenState.value!!.amounts)
        // Picks index 1 (NT$1,000) and pays.
        topUp.select(1)
        topUp.pay()
        // A redirectUrl in the finishing URL reports the top-up as successful through the fragment
        // result.
        finishWebPayment("redirectUrl=%2Fdone")
        idleUntil { results.isNotEmpty() }
        assertTrue(results[0].getBoolean("stored.value.is.success"))
    }

    @Test
    fun topUpOpensTheStoredValuesTopUpAndCheckATransactionsOutcome() {
        // Opening TopUp directly still asks for the passcode first.
        open("TopUp")
        enterPasscode("135790")
        val topUp = ViewModelProvider(awaitPage<StoredValueFragment>())[GrantViewModel::class.java]
        idleUntil { topUp.screenState.value != null }
        assertEquals("SV-1", topUp.methodUuid)
        // Each Check page reports the stored outcome for its id: TX-OK gives true and TX-FAIL
        // gives false.
        for ((id, success) in listOf("TX-OK" to true, "TX-FAIL" to false)) {
            open("Check?id=$id&idType=WalletTransactionId")
            val results = mutableListOf<Boolean>()
            activity.supportFragmentManager.setFragmentResultListener("stored.value.request", activity) { _, bundle -> results += bundle.getBoolean("stored.value.is.success") }
            idleUntil { results.isNotEmpty() }
            assertEquals(listOf(success), results)
        }
    }

    @Test
    fun aWrongPasscodeTellsTheAttemptsLeft() {
        open("Pay")
        idleUntil { payViewModel().offlineState.value != null }
        // Referencing stored value SV-1 opens the passcode pad.
        StoredValueReference(awaitPage<WalletFragment>())("SV-1")
        // A wrong passcode keeps the pad open with a title starting "Wrong passcode". The right
        // one then moves on to the stored-value page.
        enterPasscode("000001")
        val pad = awaitPage<PasscodeFragment>()
        idleUntil { pad.title.value.startsWith("Wrong passcode") }
        enterPasscode("135790")
        awaitPage<StoredValueFragment>()
    }

    @Test
    fun passcodeSettingAsksTwiceThenHandsOnTheNewToken() {
        open("PasscodeSetting")
        val pad = ViewModelProvider(awaitPage<PasscodeSettingFragment>())[ItemList::class.java]
        "135790".forEach { pad.add(it - '0') }
        "135791".forEach { pad.add(it - '0') }
        // Two different six-digit entries give Mismatch. The twelve digits that follow enter the
        // same passcode twice.
        assertEquals(app.ui.PasscodeStep.Mismatch, pad.title.value)
        "135790135790".forEach { pad.add(it - '0') }
        // After setup, the flow either finishes or first offers biometrics; if the offer appears,
        // it is declined.
        idleUntil { activity.isFinishing || activity.supportFragmentManager.findFragmentByTag("wallet.biometric") != null }
        (activity.supportFragmentManager.findFragmentByTag("wallet.biometric") as? DualButtonDialogFragment)
            ?.requireView()?.findViewById<TextView>(ResourceId.dialog_negative_btn)?.performClick()
        idleUntil { activity.isFinishing }
        // The new session id starts with the original token followed by a dash.
        assertTrue(ViewModelProvider(activity)[WalletViewModel2::class.java].sessionId().startsWith("T100-"))
        assertEquals("PasscodeSet", result())
    }

    @Test
    fun restrictedPageShowsTheAttemptsLeftAndOpensPasscodeSetting() {
        open("Restricted")
        val title = activity.findViewById<TextView>(ResourceId.restricted_title)
        // The restricted page shows the attempts left that the server reports.
        idleUntil { title.text.contains("attempts left") }
        activity.findViewById<TextView>(ResourceId.forget_passcode_entry).performClick()
        awaitPage<PasscodeSettingFragment>()
    }

    @Test
    fun manageListsTheCardsAndSetsTheDefault() {
        open("Manage")
        // The manage page shows three card rows, with the default row marked by a trailing check
        // mark.
        idleUntil { findTexts(activity.findViewById(android.R.id.content)).size == 3 }
        // Clicks a row that is not the default and waits until that title is shown with the check
        // mark.
        val row = findTexts(activity.findViewById(android.R.id.content)).first { !it.text.endsWith("✓") }
        val title = row.text.toString()
        row.performClick()
        idleUntil { findTexts(activity.findViewById(android.R.id.content)).any { it.text.toString() == "$title ✓" } }
    }

    /**
     * Collects every TextView under root, depth first.
     */
    private fun findTexts(root: android.view.View): List<TextView> = when (root) {
        is TextView -> listOf(root)
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { findTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aDuplicatedLoginAsksThenEndsTheWalletOrOpensTheSmsCheck() {
        // An old T100 token brings up the duplicated-login dialog, and its positive button ends
        // the wallet with DuplicatedLogin. An old T200 token on wallet W200 opens the SMS check
        // page instead, showing the masked phone number.
        open("Restricted", token = "T100-old")
        idleUntil { activity.supportFragmentManager.findFragmentByTag("wallet.duplicated")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("wallet.duplicated") as DuplicateLoginDialogFragment
        dialog.requireView().findViewById<TextView>(ResourceId.dialog_positive_btn).performClick()
        assertEquals("DuplicatedLogin", result())

        open("Restricted", token = "T200-old", wallet = "W200")
        val sms = awaitPage<DuplicateLoginFragment>()
        assertTrue((sms.requireView() as TextView).text.contains("0912***678"))
    }
}
