/*
 * Turns a prepared RouteDestinationBuilder into an opened wallet page. Without a multipass token,
 * it encodes the page config into a wallet-redirect URI and hands the string to WalletUrlLauncher.
 * With a token, it builds the flow object matching the config type and passes it, with a result
 * callback, to the wallet view model's a method. A null builder does nothing.
 */
package wallet

import android.net.Uri
import com.garravio.sdk.wallet.r3_2
import app.ui.q6_2
import app.ui.r6_2
import app.ui.s6_2
import app.ui.t6_2
import app.ui.u6_2
import app.ui.v6_2

class WalletRedirectHandler(
    val viewModel: MemberBindCardFragmentConfig
) : (RouteDestinationBuilder?) -> Unit {
    override fun invoke(m: RouteDestinationBuilder?) {
        if (m == null) return

        val launch = WalletUrlLauncher(viewModel)
        // Only the token path uses this callback, and a missing one is replaced below.
        var resultHandle = viewModel.onResult

        val token = m.multipassToken
        val config = m.walletFragmentConfig
        // modify and deleted carry showBack and showClose into every flow call.
        val modify = m.showBack
        val deleted = m.showClose

        // Without a multipass token the page is opened through a wallet-redirect URI instead of the SDK
        if (token == null) {
            val uriBuilder = Uri.Builder()
                .scheme("wallet-redirect")
                .authority(config::class.simpleName)

            // Only these three types add query parameters; any other type yields a URI with only
            // the scheme and authority.
            when (config) {
                is MemberLevelWebFragmentConfig.CustomUrl -> {
                    uriBuilder.appendQueryParameter("url", config.walletUrl)
                }

                is MemberLevelWebFragmentConfig.OpenUrl -> {
                    uriBuilder.appendQueryParameter("url", config.url)
                }

                is MemberLevelWebFragmentConfig.Check -> {
                    uriBuilder.appendQueryParameter("id", config.id)
                    uriBuilder.appendQueryParameter("idType", config.idType.name)
                }

                else -> {
                }
            }

            val uri = uriBuilder.build()
            launch(uri.toString())
        } else {
            if (resultHandle == null) {
                // Ensures that every flow below receives a callback, even when the config supplied
                // none.
                resultHandle = {}
            }

            viewModel.walletViewModel.let { vm ->
                when (config) {
                    is MemberLevelWebFragmentConfig.TopUp -> {
                        val flow = r6_2(vm, token, modify, deleted)
                        vm.a(flow, resultHandle)
                    }

                    is MemberLevelWebFragmentConfig.Setting -> {
                        val flow = u6_2(vm, token, modify, deleted)
                        vm.a(flow, resultHandle)
                    }

                    is MemberLevelWebFragmentConfig.Check -> {
                        val flow = v6_2(vm, token, modify, deleted, config.id, config.idType)
                        vm.a(flow, resultHandle)
                    }

                    is MemberLevelWebFragmentConfig.OpenUrl -> {
                        // OpenUrl and CustomUrl open nothing on this path when their URL is null.
                        config.url?.let {
                            val flow = t6_2(vm, token, it, modify, deleted)
                            vm.a(flow, resultHandle)
                        }
                    }

                    is MemberLevelWebFragmentConfig.Pay -> {
                        val flow = s6_2(vm, token, modify, deleted)
                        vm.a(flow, resultHandle)
                    }

                    is MemberLevelWebFragmentConfig.Manage -> {
                        val flow = q6_2(vm, token, modify, deleted)
                        vm.a(flow, resultHandle)
                    }

                    is MemberLevelWebFragmentConfig.CustomUrl -> {
                        config.walletUrl?.let {
                            // r3_2 takes the URL before the token, which differs from the argument
                            // order of the app.ui flows above.
                            val flow = r3_2(vm, it, token, modify, deleted)
                            vm.a(flow, resultHandle)
                        }
                    }
                }
            }
        }
    }
}
