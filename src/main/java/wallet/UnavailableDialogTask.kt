/*
 * Runnable that shows the wallet-unavailable message on the navigator's context; the dialog's
 * button is handled by DismissClickListener, which reports back through the same navigator.
 */
package wallet

import dialogs.MessageDialogs
import resources.R

class UnavailableDialogTask(val walletNavigatorImpl: WalletNavigatorImpl) : Runnable {
    override fun run() {
        val ctx = walletNavigatorImpl.context
        MessageDialogs.showMessageDialog(
            ctx,
            ctx.getString(R.string.wallet_current_unavailable),
            DismissClickListener(walletNavigatorImpl)
        )
    }
}
