/*
 * Suspending step that requests a multipass token for the configured shop and the stored buyer
 * GUID, then publishes a RouteDestinationBuilder carrying that token to the view model. On any
 * failure launchInfo keeps its previous value.
 */
package wallet

import com.torlanix.base.config.AppConfig
import logging.ErrorLogger as ErrorReporter
import kotlin.coroutines.cancellation.CancellationException

class PrepareLaunchInfoRequest(
    private val isDebug: Boolean,
    private val viewModel: WalletViewModel,
    private val fragmentConfig: MemberLevelWebFragmentConfig,
    private val showBack: Boolean,
    private val showClose: Boolean,
) {

    suspend fun run() {
        try {
            // Request multipass token
            val shopId = AppConfig.getShopId()
            val buyerGuid = viewModel.prefs.getGUID()
            val multipassData = viewModel.multipassRepo.getMultiPassToken(shopId, buyerGuid)
            // A return code other than "API0001" becomes an exception whose message is the code,
            // so it is reported like a network error.
            if (multipassData.returnCode != "API0001") {
                throw Exception(multipassData.returnCode)
            }
            viewModel.launchInfo.value = RouteDestinationBuilder(
                multipassToken = multipassData.multipassToken,
                walletFragmentConfig = fragmentConfig,
                showBack = showBack,
                showClose = showClose,
            )
        } catch (t: Throwable) {
            if (t is CancellationException) {
                throw t
            }
            if (isDebug) {
                ErrorReporter.report(t)
            }
        } finally {
            // Runs on success and failure alike, so loading never stays stuck on.
            viewModel.isLoading.value = false
            viewModel.isPreparing = false
        }
    }

}
