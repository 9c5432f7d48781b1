/*
 * Dialog button handler that passes a g_2 built from three empty strings to the navigator's result
 * listener, if set, then dismisses the dialog.
 */
package wallet

import android.content.DialogInterface
import app.ui.g_2

class DismissClickListener(val walletNavigatorImpl: WalletNavigatorImpl) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        walletNavigatorImpl.resultListener?.invoke(g_2("", "", ""))
        dialog.dismiss()
    }
}
