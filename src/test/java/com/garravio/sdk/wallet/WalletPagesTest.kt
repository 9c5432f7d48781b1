package com.garravio.sdk.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.ui.Navigator2
import com.garravio.sdk.wallet.CardManagementTest.Companion.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import testsupport.StubServer

@RunWith(RobolectricTestRunner::class)
class WalletPagesTest {
    @Before
    fun server() = StubServer.ensureStarted()

    private fun open(page: String): WalletActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java)
            .setData(Uri.parse("wallet-redirect://$page"))
            .putExtra(EXTRA_WALLET_TOKEN, "T100").putExtra(EXTRA_WALLET_ID, "W100").putExtra(EXTRA_WALLET_USER_ID, "U1")
        return Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theBiometricsSwitchShowsTheStoredStateAndTurnsBiometricsOff() {
        val context = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
        val stored = context.getSharedPreferences("wallet.biometric.U1", android.content.Context.MODE_PRIVATE)
        stored.edit().putString("iv", "AAAA").commit()
        val switch = open("Setting").findViewById<androidx.appcompat.widget.SwitchCompat>(app.ui.R.id.biometrics_entry_switch)
        assertTrue(switch.isShown && switch.isChecked)
        switch.performClick()
        assertEquals(null, stored.getString("iv", null))
    }

    @Test
    fun webPaymentReportsTheFinishedPageUnderPayRequest() {
        val activity = open("OpenUrl?url=" + Uri.encode("http://127.0.0.1:18080/health"))
        val results = mutableListOf<Bundle>()
        activity.supportFragmentManager.setFragmentResultListener("pay.request", activity) { _, bundle -> results += bundle }
        val webView = activity.findViewById<WebView>(app.ui.ResourceId.webview)
        assertEquals("http://127.0.0.1:18080/health", shadowOf(webView).lastLoadedUrl)

        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
            webView, request("https://wallet-payment-finished/?redirectUrl=%2Forder%2F7&actionType=Redirect&id=7&idType=TradeId")
        )
        idleUntil { results.isNotEmpty() }
        assertTrue(handled)
        assertEquals("/order/7", results[0].getString("pay.result"))
        assertEquals("TradeId", results[0].getString("pay.id.type"))
    }

    @Test
    fun backOnWebPaymentAsksThenReportsTheInterrupt() {
        val activity = open("CustomUrl?url=" + Uri.encode("http://127.0.0.1:18080/health"))
        val results = mutableListOf<Bundle>()
        activity.supportFragmentManager.setFragmentResultListener("pay.request", activity) { _, bundle -> results += bundle }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("wallet.leave") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("wallet.leave") as DualButtonDialogFragment
        dialog.requireView().findViewById<TextView>(app.ui.ResourceId.dialog_positive_btn).performClick()
        idleUntil { results.isNotEmpty() }
        assertTrue(results[0].getBoolean("pay.interrupt"))
    }

    @Test
    fun dialogsShowTheirTextsInTheWalletThemeAndRunTheirActions() {
        val activity = open("Unknown")
        val calls = mutableListOf<String>()
        val confirm = ConfirmDialogFragment().apply { title = null; description = "Saved"; fallbackAction = { calls += "confirm" } }
        confirm.show(activity.supportFragmentManager, "confirm")
        idleUntil { confirm.view != null }
        val root = confirm.requireView()
        assertEquals(android.view.View.GONE, root.findViewById<TextView>(app.ui.ResourceId.confirm_title).visibility)
        assertEquals("Saved", root.findViewById<TextView>(app.ui.ResourceId.confirm_desc).text.toString())
        val button = root.findViewById<TextView>(app.ui.ResourceId.dialog_positive_btn)
        idleUntil { button.currentTextColor == android.graphics.Color.parseColor("#FFFDE7") }
        button.performClick()
        idleUntil { confirm.dialog == null || !confirm.isAdded }
        assertEquals(listOf("confirm"), calls)

        val dual = DualButtonDialogFragment().apply { title = ""; negativeText = "Stay"; negativeCallback = { calls += "stay" } }
        dual.show(activity.supportFragmentManager, "dual")
        idleUntil { dual.view != null }
        assertEquals(android.view.View.GONE, dual.requireView().findViewById<TextView>(app.ui.ResourceId.title).visibility)
        dual.requireView().findViewById<TextView>(app.ui.ResourceId.dialog_negative_btn).apply { assertEquals("Stay", text.toString()) }.performClick()
        assertEquals(listOf("confirm", "stay"), calls)

        val error = ErrorDialogFragment().apply { titleText = "Failed"; descriptionText = null }
        error.show(activity.supportFragmentManager, "error")
        idleUntil { error.view != null }
        assertEquals("Failed", error.requireView().findViewById<TextView>(app.ui.ResourceId.title_text).text.toString())
        assertEquals(android.view.View.GONE, error.requireView().findViewById<TextView>(app.ui.ResourceId.description).visibility)
    }

    @Test
    fun payErrorFinishesTheWalletWithItsResult() {
        val activity = open("Unknown")
        PayErrorAction(androidx.fragment.app.Fragment().also {
            activity.supportFragmentManager.beginTransaction().add(it, "page").commitNow()
        })()
        assertTrue(activity.isFinishing)
        assertEquals("PayResultError", shadowOf(activity).resultIntent.getStringExtra(Navigator2.EXTRA_RESULT))
    }
}
