/*
 * The state a promotion screen keeps: its wallet navigator, made on first use.
 */
package navigation

import android.content.Context
import wallet.WalletNavigator
import wallet.WalletNavigatorImpl

class PromoteStateHolder(private val context: Context) {
    val navigator: WalletNavigator by lazy { WalletNavigatorImpl(context) }
}
