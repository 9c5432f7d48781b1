/*
 * The SDK's entry for the app: the page flows (au.q6_2..v6_2 and r3_2, each a page of WalletActivity
 * with the session token, the user's wallet and its buttons) and the view model whose a() runs one and hands its result
 * to the callback as a g_2 (result name, redirect URL, message).
 */
package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.Navigator2
import app.ui.WalletFlow
import app.ui.g_2

/** CustomUrl's flow: its URL comes before the token. */
class r3_2(
    override val viewModel: WalletEntryViewModel,
    val url: String,
    override val token: String,
    override val showBack: Boolean,
    override val showClose: Boolean,
) : WalletFlow {
    override val page get() = "CustomUrl?url=" + Uri.encode(url)
}

/** The entry for the wallet's user; a wallet is named by its user (the wallet id is the user id). */
class WalletEntryViewModel(private val activity: ComponentActivity, private val userId: String) : WalletViewModel() {
    private var callback: ((g_2) -> Unit)? = null
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        callback?.invoke(
            g_2(
                data?.getStringExtra(Navigator2.EXTRA_RESULT) ?: "",
                data?.getStringExtra(Navigator2.EXTRA_REDIRECT_URL) ?: "",
                data?.getStringExtra(Navigator2.EXTRA_MESSAGE) ?: "",
            )
        )
    }

    /** Opens the flow's page in WalletActivity; its result goes to callback. */
    fun a(flow: WalletFlow, callback: (g_2) -> Unit) {
        this.callback = callback
        launcher.launch(
            Intent(activity, WalletActivity::class.java)
                .setData(Uri.parse("wallet-redirect://" + flow.page))
                .putExtra(EXTRA_WALLET_TOKEN, flow.token)
                .putExtra(EXTRA_WALLET_ID, userId)
                .putExtra(EXTRA_WALLET_USER_ID, userId)
                .putExtra("wallet.show.back", flow.showBack)
                .putExtra("wallet.show.close", flow.showClose)
        )
    }
}
