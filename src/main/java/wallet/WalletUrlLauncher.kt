/*
 * Launches a URL through the config's launcher when the new-wallet setting is on, otherwise
 * through legacyLauncher.
 */
package wallet

import com.torlanix.base.config.AppConfig

class WalletUrlLauncher(
    val viewModel: MemberBindCardFragmentConfig
) : (String) -> Unit {
    override fun invoke(url: String) {
        if (AppConfig.getSettings().getModules().getWallet().isNewWalletEnabled()) {
            viewModel.launcher.launch(url)
        } else {
            viewModel.legacyLauncher.launch(url)
        }
    }
}
