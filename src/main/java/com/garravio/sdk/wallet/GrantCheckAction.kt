/*
 * Chooses the next payment step: with no stored grant it asks the view model to show the grant
 * request, and otherwise it proceeds with the payment.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

internal class GrantCheckAction(private val fragment: WalletFragment) : (FragmentActivity) -> Unit {
    override fun invoke(fragmentManager: FragmentActivity) {
        val viewModel: StoredValueViewModel = fragment.grantViewModel
        if (viewModel.grant == null) {
            viewModel.showGrantRequest.setValue(true)
        } else {
            viewModel.proceedPayment()
        }
    }
}
