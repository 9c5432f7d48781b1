/*
 * How the wallet's pages open one another inside WalletActivity and how the wallet ends: pages are
 * fragments in the activity's container, added on the back stack or replacing the top one; a result
 * finishes the activity with the result's name, URL and message as extras.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PayResult
import com.garravio.sdk.wallet.WalletStatus

enum class NavigationStack {
    AddStack,
    PopStackAndAdd,
    Replace
}

typealias NavigationType = NavigationStack

/** Navigator2.navigate under the name and parameter names that PasscodeResultHandler uses. */
object Navigator {
    fun navigate(activity: FragmentActivity, destination: Fragment, bundle: Bundle?, stack: NavigationStack) =
        Navigator2.navigate(activity, destination, bundle, stack)
}

/** The kind of a wallet page's result, which Navigator2 reports under its name. */
enum class WalletResultType {
    Redirect,
    DuplicatedLogin,
    PasscodeSet,
    Close
}

object Navigator2 {
    const val EXTRA_RESULT = "wallet.result"
    const val EXTRA_REDIRECT_URL = "wallet.redirect.url"
    const val EXTRA_MESSAGE = "wallet.message"
    const val EXTRA_ATTEMPTS_LEFT = "wallet.attempts.left"

    /** The id of the fragment container of the wallet's host activity. */
    val containerId: Int get() = R.id.wallet_container

    fun navigate(
        activity: FragmentActivity,
        destination: Fragment,
        bundle: Bundle? = null,
        stackAction: NavigationStack = NavigationStack.AddStack,
    ) {
        val manager = activity.supportFragmentManager
        if (stackAction == NavigationStack.PopStackAndAdd) manager.popBackStackImmediate()
        bundle?.let { destination.arguments = it }
        manager.beginTransaction().apply {
            replace(containerId, destination)
            if (stackAction != NavigationStack.Replace && manager.findFragmentById(containerId) != null) addToBackStack(null)
        }.commit()
    }

    fun showMessage(activity: FragmentActivity, desc: String) {
        AlertDialog.Builder(activity).setMessage(desc).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showResult(activity: FragmentActivity, result: PayResult) = finish(activity, result.name, null, null)

    fun finishWithResult(activity: Activity, walletResultData: WalletResultData?, extra: WalletResultData?) =
        finish(activity, walletResultData?.message, walletResultData?.redirectUrl ?: extra?.redirectUrl, extra?.message)

    fun showWalletResult(
        activity: FragmentActivity,
        walletResultType: WalletResultType?,
        walletResponseError: WalletStatus?,
        walletResultData: WalletResultData?,
    ) = finish(activity, walletResultType?.name, walletResultData?.redirectUrl, walletResultData?.message) {
        walletResponseError?.let { putExtra(EXTRA_ATTEMPTS_LEFT, it.attemptsLeft) }
    }

    private fun finish(activity: Activity, result: String?, url: String?, message: String?, more: Intent.() -> Unit = {}) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT, result).putExtra(EXTRA_REDIRECT_URL, url).putExtra(EXTRA_MESSAGE, message).apply(more))
        activity.finish()
    }
}

fun FragmentActivity.navigateTo(destination: Fragment, bundle: Bundle? = null, type: NavigationType = NavigationType.AddStack) =
    Navigator2.navigate(this, destination, bundle, type)
