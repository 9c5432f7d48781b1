/*
 * The wallet's host activity. Its intent carries the session (token, wallet id, user id) as extras
 * and the page to open as a wallet-redirect URI, wallet-redirect://<page>?url=&id=&idType=, the
 * form that WalletRedirectHandler builds from a page config. Pages: Pay (offline pay), Manage
 * (credit cards), Setting, Restricted, PasscodeSetting, OpenUrl and CustomUrl (web payment), TopUp (the stored
 * value's top-up) and Check (a stored-value transaction's outcome). It paints the status bar as its pages ask.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.NavigationStack
import app.ui.Navigator2
import app.ui.R
import app.ui.StatusBarStyle

class WalletActivity : AppCompatActivity() {
    private val walletViewModel: WalletViewModel2 by viewModels()
    private val settingsViewModel: WalletSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        val paint = { style: StatusBarStyle -> window.statusBarColor = style.color }
        listOf(walletViewModel.statusBar, walletViewModel.statusBarColor, walletViewModel.toolbarColor, settingsViewModel.statusBarLight)
            .forEach { it.observe(this, paint) }
        // Signed in on another device: the duplicate-login dialog; signing in again ends the wallet with DuplicatedLogin.
        walletViewModel.duplicatedLogin.observe(this) { duplicated ->
            if (duplicated && supportFragmentManager.findFragmentByTag("wallet.duplicated") == null) {
                DuplicateLoginDialogFragment().apply {
                    resultCallback = { Navigator2.showWalletResult(this@WalletActivity, app.ui.WalletResultType.DuplicatedLogin, null, null) }
                }.show(supportFragmentManager, "wallet.duplicated")
            }
        }
        if (savedInstanceState == null) {
            pageOf(intent.data)?.let { Navigator2.navigate(this, it, stackAction = NavigationStack.Replace) }
        }
    }

    private fun pageOf(uri: android.net.Uri?): Fragment? {
        uri ?: return null
        val url = uri.getQueryParameter("url")
        return when (uri.authority) {
            "Pay" -> WalletFragment()
            "Manage" -> WalletFragment2()
            "Setting" -> SettingsFragment()
            "Restricted" -> RestrictedFragment()
            "PasscodeSetting" -> PasscodeSettingFragment()
            "OpenUrl", "CustomUrl" -> WebPaymentFragment().apply { arguments = bundleOf("param3" to url) }
            // A top-up of the wallet's stored value, through the passcode page for its grant.
            "TopUp" -> PasscodeFragment().apply {
                arguments = bundleOf("passcode.destination" to "StoredValue", "passcode.destination.bundle" to bundleOf("stored.value.is.online.page" to true))
            }
            // A stored-value transaction's outcome.
            "Check" -> StoredValueFragment().apply {
                arguments = bundleOf("stored.value.stored.value.id" to uri.getQueryParameter("id"), "stored.value.stored.value.id.type" to uri.getQueryParameter("idType"))
            }
            else -> null
        }
    }
}
