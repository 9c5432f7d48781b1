/*
 * Result callback that maps the g_2's field a onto a WalletResult by a case-insensitive name
 * match, then acts on it.
 */
package wallet

import android.content.Context
import core.AppServices
import app.ui.g_2

class WalletResultHandler(
    val viewModel: MemberBindCardFragmentConfig,
    val context: Context
) : (g_2) -> Unit {
    override fun invoke(result: g_2) {
        when (WalletResult.entries.find { it.name.equals(result.a, ignoreCase = true) }) {
            WalletResult.Redirect -> {
                // Field b is taken as the URL to open.
                viewModel.openRedirectUrl(context, result.b)
            }

            WalletResult.DuplicatedLogin -> {
                AppServices.getInstance().getLoginManager().let { loginSession ->
                    loginSession.logout()
                    loginSession.openLoginPage(context)
                }
            }

            WalletResult.PayResultFail,
            WalletResult.PayResultError,
            WalletResult.PayResultTimeout,
            WalletResult.PayResultSuccess,
            null -> {}
        }
    }
}
