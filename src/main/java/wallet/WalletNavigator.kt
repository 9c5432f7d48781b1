/*
 * Contract for opening wallet pages and wiring the login, lifecycle, redirect and result
 * callbacks. The nested objects read the wallet module settings from AppConfig.
 */
package wallet

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.config.AppConfig
import app.ui.g_2

interface WalletNavigator {

    object WalletFeatureFlags {
        @JvmStatic
        fun isCheckoutEnabled(): Boolean = AppConfig.getSettings().getModules().getWallet().isCheckoutEnabled()
    }

    object WalletNavigatorHelper {
        /**
         * Always shows the back button and shows the close button only when the new-wallet setting
         * is enabled.
         */
        fun WalletNavigator.openPageDefault(pageType: MemberLevelWebFragmentConfig) {
            this.openPage(
                pageType,
                true,
                AppConfig.getSettings().getModules().getWallet().isNewWalletEnabled()
            )
        }
    }

    fun openPage(
        pageType: MemberLevelWebFragmentConfig,
        showBack: Boolean,
        showClose: Boolean
    )

    fun setLoginListener(listener: (Boolean) -> Unit)

    fun observeLifecycle(lifecycleOwner: LifecycleOwner)

    fun openRedirectUrl(context: Context, redirectUrl: String)

    /**
     * The listener receives each g_2 result the page reports, as DismissClickListener does.
     */
    fun setResultListener(listener: (g_2) -> Unit)
}
