/*
 * Runs as a no-argument callback. A null walletNavigator makes it a no-op; otherwise
 * the wallet's default page (Pay) is opened.
 */
package app.brivanor.v3

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import wallet.MemberLevelWebFragmentConfig
import wallet.WalletNavigator.WalletNavigatorHelper.openPageDefault

/**
 * 若 fragment 已有 walletNavigator，開啟錢包的預設頁面。
 */
class DialogDismissAction(val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        fragment.walletNavigator?.openPageDefault(MemberLevelWebFragmentConfig.Pay)
    }
}
