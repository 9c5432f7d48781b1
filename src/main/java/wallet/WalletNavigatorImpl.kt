/*
 * WalletNavigator whose openPage ignores its arguments and shows the unavailable dialog instead,
 * posted to the UI thread only when the context is an Activity. The stored result listener is the
 * one DismissClickListener invokes. The login, lifecycle and redirect hooks do nothing.
 */
package wallet

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ui.g_2

class WalletNavigatorImpl(val context: Context) : WalletNavigator {
    var resultListener: ((g_2) -> Unit)? = null
        private set

    override fun openPage(
        pageType: MemberLevelWebFragmentConfig,
        showBack: Boolean,
        showClose: Boolean
    ) {
        (context as? Activity)?.runOnUiThread(UnavailableDialogTask(this))
    }

    override fun setLoginListener(listener: (Boolean) -> Unit) {}
    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {}
    override fun openRedirectUrl(context: Context, redirectUrl: String) {}
    override fun setResultListener(listener: (g_2) -> Unit) {
        resultListener = listener
    }
}
