/*
 * The wallet pages' back handling: the page config of the host activity, a back callback that
 * runs an action before the press goes on (app.ui.BackPressHandler), a token hand-over, and a back
 * callback that first asks the user.
 */
package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.ItemList
import app.ui.ResourceString

object BackPressHandler {
    fun walletConfigOf(context: Context): WalletConfig = WalletConfig(
        (context as? Activity)?.intent?.getStringExtra(EXTRA_WALLET_ID) ?: "",
        baseUrl = WalletStoreFactory.create(context).baseUrl,
    )

    /** On back, runs onGoingToBackFn and lets the press go on to the activity. */
    fun attach(fragment: Fragment, onGoingToBackFn: (() -> Unit)?, withToken: Boolean): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                app.ui.BackPressHandler(this, onGoingToBackFn, consumed = withToken, fragment = fragment)()
            }
        }
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwnerLiveData.value ?: fragment, callback)
        return callback
    }

    /** Hands each new token of the page's ItemList to updateToken. */
    fun bindToken(fragment: Fragment, viewModel: ItemList, updateToken: (String) -> Unit) {
        viewModel.token.observe(fragment) { token -> token?.let(updateToken) }
    }

    /** On back, runs onBack; with showUserDialog, only after the user confirms leaving. */
    fun register(fragment: Fragment, onBack: () -> Unit, showUserDialog: Boolean): OnBackPressedCallback {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!showUserDialog) return onBack()
                DualButtonDialogFragment().apply {
                    description = fragment.getString(ResourceString.dialog_leave_payment)
                    positiveText = fragment.getString(ResourceString.dialog_yes)
                    negativeText = fragment.getString(ResourceString.dialog_no)
                    positiveCallback = onBack
                }.show(fragment.parentFragmentManager, "wallet.leave")
            }
        }
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, callback)
        return callback
    }
}
