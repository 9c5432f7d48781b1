/*
 * Starts preparing the launch info that WalletViewModel exposes. It first raises the loading flag.
 * When the multipass feature is on, it launches PrepareLaunchInfoRequest in the view model's
 * coroutine scope to fetch a token, and that request clears the flags when it ends. When the
 * feature is off, it publishes a token-less RouteDestinationBuilder at once.
 */
package wallet

import androidx.lifecycle.viewModelScope
import feature.MultipassFeature
import kotlinx.coroutines.launch
import logging.ErrorLogger as ErrorReporter

class PrepareLaunchInfo(
    private val isDebug: Boolean,
    private val viewModel: WalletViewModel,
    private val fragmentConfig: MemberLevelWebFragmentConfig,
    private val showBack: Boolean,
    private val showClose: Boolean,
) {

    fun run() {
        try {
            viewModel.isLoading.value = true
            val usePayments = MultipassFeature.isEnabled()
            if (usePayments) {
                viewModel.viewModelScope.launch {
                    PrepareLaunchInfoRequest(
                        isDebug = isDebug,
                        viewModel = viewModel,
                        fragmentConfig = fragmentConfig,
                        showBack = showBack,
                        showClose = showClose,
                    ).run()
                }
            } else {
                // Without a token, WalletRedirectHandler opens the page through a wallet-redirect
                // URI instead of a flow, so no network call is needed and both flags are cleared
                // right here.
                viewModel.launchInfo.value = RouteDestinationBuilder(
                    multipassToken = null,
                    walletFragmentConfig = fragmentConfig,
                    showBack = showBack,
                    showClose = showClose,
                )
                viewModel.isLoading.value = false
                viewModel.isPreparing = false
            }
        } catch (t: Throwable) {
            // This catches only failures raised while starting; failures inside the coroutine are
            // handled by the request's own catch.
            if (isDebug) {
                ErrorReporter.report(t)
            }
        }
    }

}
