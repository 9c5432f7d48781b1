/*
 * Hands a list result to the popup's optional handler and then closes the popup, even when no
 * handler is set.
 */
package resetpassword

import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

/**
 * Forwards the list result to the popup's callback, then dismisses the popup.
 */
class ResetPasswordListResultCallback(
    private val popup: ResetPasswordMultiFactorAuthPopup
) : Function1<List<String>, Unit> {
    
    override fun invoke(result: List<String>) {
        popup.onListResult?.invoke(result)
        // Dismissal comes after the handler, so the handler still runs while the popup is open.
        popup.dismiss()
    }
}
