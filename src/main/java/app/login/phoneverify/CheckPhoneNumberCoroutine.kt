/*
 * Asks the server whether a phone number is valid for a country profile and answers with a dialog.
 * run() upper-cases the profile's alias code, sends it with the number, unwraps the response and
 * branches on its return code. Failures are swallowed and only optionally logged. The shared
 * progress dialog is dismissed on every exit path.
 */
package app.login.phoneverify

import api.ApiClient
import com.facebook.login.widget.c_2
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import dialog.DialogHelper
import logging.ErrorLogger
import network.ResponseUnwrapper
import session.StringIds
import java.util.Locale

class CheckPhoneNumberCoroutine(
    private val logErrors: Boolean,
    private val profile: CountryProfile,
    private val phoneNumber: String,
    private val fragment: LoginThirdPartyPhoneVerifyFragment
) {
    suspend fun run() {
        try {
            // Locale.ROOT keeps the result the same on every device, so under a Turkish locale "i"
            // does not become a dotted "İ".
            val aliasCode = profile.aliasCode.uppercase(Locale.ROOT)

            val response: CheckPhoneNumberResponse =
                ResponseUnwrapper.unwrap(ApiClient.getService().checkPhoneNumber(phoneNumber, aliasCode))
            val returnCode = response.returnCode
            when {
                // The confirm dialog's text comes from getNextTip, and its builder carries the
                // number forward for the next screen.
                returnCode == "API3701" -> {
                    DialogHelper.showConfirmDialog(
                        fragment.activity,
                        getNextTip(),
                        RouteDestinationBuilder(
                            fragment,
                            phoneNumber
                        ),
                        c_2(
                            fragment,
                            3
                        )
                    )
                }

                returnCode == "API3702" -> {
                    // A null message shows nothing, though the progress dialog is still closed in
                    // finally.
                    response.message?.let { message ->
                        DialogHelper.showAlertDialog(fragment.activity, message, Api3702DialogListener.instance)
                    }
                }

                else -> {
                    response.message?.let { message ->
                        DialogHelper.showAlertDialog(fragment.activity, message, CheckPhoneErrorDialogListener.instance)
                    }
                }
            }
        } catch (t: Throwable) {
            // run() never throws, so callers see a failure only as the progress dialog closing
            // with no dialog shown.
            if (logErrors) {
                ErrorLogger.log(t)
            }
        } finally {
            AbstractLoginFragment.getProgressDialog().dismiss()
        }
    }

    /**
     * Returns null when the fragment has no activity or the activity has no resources.
     */
    private fun getNextTip(): String? {
        return fragment.activity?.let { activity ->
            activity.resources?.getString(StringIds.login_thirdparty_next_tip)
        }
    }
}
