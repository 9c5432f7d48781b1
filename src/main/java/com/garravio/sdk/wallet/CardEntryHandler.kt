/*
 * Handles an AddCardEntry as a function object. A Default entry publishes the credit card page URL
 * built from the domain's base URL. Any other entry turns on loading and saves the entry in a
 * coroutine on the view model's scope.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.ui.DomainConfig
import app.ui.SettingsViewModel
import com.garravio.sdk.wallet.creditcard.AddCardEntry
import kotlinx.coroutines.launch

internal class CardEntryHandler(private val viewModel: SettingsViewModel)
    : (AddCardEntry) -> Unit {
    override fun invoke(entry: AddCardEntry) {
        if (entry.type == "Default") {
            val domainConfig = viewModel.domainConfig
            val config = DomainConfig(domainConfig.baseUrl)
            // This is plain string concatenation, so baseUrl needs a trailing slash.
            viewModel.cardUrl.value = domainConfig.baseUrl + "wallet/credit-card"
        } else {
            viewModel.loading.value = true
            viewModel.viewModelScope.launch {
                saveCardEntry(viewModel, entry)
            }
        }
    }
}
