/*
 * The app's side of the wallet: the page configs that open it, the prepared launch, the host that
 * opens the wallet's pages (through the SDK's WalletEntryViewModel or a wallet-redirect URL) and
 * takes their results, and the hidden options menu's click handler.
 */
package wallet

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.StoredValueIdType
import com.garravio.sdk.wallet.WalletActivity
import com.garravio.sdk.wallet.WalletEntryViewModel
import com.torlanix.base.config.AppConfig

/** A wallet page to open. */
sealed class MemberLevelWebFragmentConfig {
    data class CustomUrl(val walletUrl: String?) : MemberLevelWebFragmentConfig()
    data class OpenUrl(val url: String?) : MemberLevelWebFragmentConfig()
    data class Check(val id: String, val idType: StoredValueIdType) : MemberLevelWebFragmentConfig()
    object TopUp : MemberLevelWebFragmentConfig()
    object Setting : MemberLevelWebFragmentConfig()
    object Pay : MemberLevelWebFragmentConfig()
    object Manage : MemberLevelWebFragmentConfig()
}

/** A prepared wallet launch: the multipass token (null without one), the page and its buttons. */
data class RouteDestinationBuilder(
    val multipassToken: String?,
    val walletFragmentConfig: MemberLevelWebFragmentConfig,
    val showBack: Boolean,
    val showClose: Boolean,
)

/** Opens a wallet-redirect URL in the wallet's host activity; its result is the redirect URL. */
class WalletRedirectContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent =
        Intent(context, WalletActivity::class.java).setData(Uri.parse(input))

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        intent?.getStringExtra(app.ui.Navigator2.EXTRA_REDIRECT_URL)
}

/**
 * The activity's wallet host and its WalletNavigator: the SDK's view model that runs the page flows (for the
 * logged-in member's wallet), the result
 * callback, and the launchers of a wallet-redirect URL (through the welcome page, or the legacy direct one). A page
 * opens once its launch is prepared (PrepareLaunchInfo: with a multipass token when that feature is on).
 */
class MemberBindCardFragmentConfig(private val activity: ComponentActivity) : WalletNavigator {
    var onResult: ((app.ui.g_2) -> Unit)? = null
    val walletViewModel = WalletEntryViewModel(activity, AppConfig.memberId().toString())
    val launchViewModel = ViewModelProvider(activity)[WalletViewModel::class.java]
    val launcher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(WalletWelcomeContract()) { url -> url?.let { openRedirectUrl(activity, it) } }
    val legacyLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(WalletRedirectContract()) { url -> url?.let { openRedirectUrl(activity, it) } }

    override fun openPage(pageType: MemberLevelWebFragmentConfig, showBack: Boolean, showClose: Boolean) {
        if (launchViewModel.isPreparing) return
        launchViewModel.isPreparing = true
        val isDebug = activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        PrepareLaunchInfo(isDebug, launchViewModel, pageType, showBack, showClose).run()
    }

    /** Each prepared launch is opened once (WalletRedirectHandler) while the owner is started. */
    override fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        val redirect = WalletRedirectHandler(this)
        launchViewModel.launchInfo.observe(lifecycleOwner) { info ->
            if (info != null) {
                launchViewModel.launchInfo.value = null
                redirect(info)
            }
        }
    }

    override fun setLoginListener(listener: (Boolean) -> Unit) {}

    override fun setResultListener(listener: (app.ui.g_2) -> Unit) {
        onResult = listener
    }

    /** Opens the redirect URL with the app that handles it. */
    override fun openRedirectUrl(context: Context, redirectUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/**
 * The hidden menu's click: the item's page (the URL field gives OpenUrl's URL and Check's id), with the
 * two check boxes, to the dialog's listener.
 */
class WalletOptionClickListener(
    private val dialog: WalletOptionsDialog,
    private val url: EditText,
    private val verifyCheck: CheckBox,
    private val welcomeCheck: CheckBox,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        val text = url.text.toString()
        val config = when (which) {
            0 -> MemberLevelWebFragmentConfig.Manage
            1 -> MemberLevelWebFragmentConfig.TopUp
            2, 3 -> MemberLevelWebFragmentConfig.Pay
            4 -> MemberLevelWebFragmentConfig.Check(text, StoredValueIdType.WalletTransactionId)
            5 -> MemberLevelWebFragmentConfig.Setting
            else -> MemberLevelWebFragmentConfig.OpenUrl(text)
        }
        dialog.onItemClickListener(config, welcomeCheck.isChecked, verifyCheck.isChecked)
    }
}
