/*
 * Turns the return code of a phone verification call into the next step of third-party login.
 * Because the handler is itself a (ReturnCode) -> Unit, it can be passed straight to code
 * expecting a callback. invoke closes the progress dialog first. It then sets meta for the codes
 * that lead to the checksum screen, or shows an error, opens the login main screen, or shows an
 * alert. Any meta chosen is prepared and navigated in one shared step at the end.
 */
package app.login.phoneverify

import app.route.RouteFactory
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.Router
import common.DialogActionListener
import dialog.DialogHelper
import nav.route.RouteIds
import verify.VerifyType

/**
 * Hides the loading dialog, then routes or shows a message according to the returned code.
 */
class PhoneVerifyResultHandler(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
    private val phoneNumber: String
) : (ReturnCode) -> Unit {

    override fun invoke(resultData: ReturnCode) {
        // Stays null for codes that do not route through the checksum screen. For an unlisted
        // code, closing the dialog is the only visible effect.
        var meta: RouteMeta? = null

        AbstractLoginFragment.getProgressDialog().dismiss()

        when (resultData.ReturnCode) {
            "API3211" -> {
                // The three checksum routes share every argument except two flags. API3214 sets
                // the sixth argument to true, and API3001 sets the last one to true.
                meta = RouteFactory.loginChecksumRoute(
                    "886",
                    1,
                    phoneNumber,
                    VerifyType.Register.value,
                    false,
                    false,
                    fragment.navArgs.value.thirdPartyAuthToken,
                    false
                )
            }

            "API3212" -> {
                // Shows the server's message under the phone input, so the user stays on this
                // screen.
                fragment.getPhoneNumberInput().showError(resultData.Message)
            }

            "API3213" -> {
                // This code navigates at once instead of through meta, but applies the same
                // prepareRoute step first.
                val metaFrom = Router.build(RouteIds.routingLoginMainFragment)
                AbstractLoginFragment.prepareRoute(metaFrom)
                metaFrom.navigate(fragment.requireActivity(), null)
            }

            "API3214" -> {
                meta = RouteFactory.loginChecksumRoute(
                    "886",
                    1,
                    phoneNumber,
                    VerifyType.Register.value,
                    false,
                    true,
                    fragment.navArgs.value.thirdPartyAuthToken,
                    false
                )
            }

            "API3219" -> {
                DialogHelper.showAlertDialog(fragment.activity, resultData.Message, DialogActionListener(1))
            }

            "API3001" -> {
                meta = RouteFactory.loginChecksumRoute(
                    "886",
                    1,
                    phoneNumber,
                    VerifyType.Register.value,
                    false,
                    false,
                    fragment.navArgs.value.thirdPartyAuthToken,
                    true
                )
            }
        }
        // Routes are built only after the progress dialog is closed, and they go through
        // prepareRoute before navigating.
        meta?.let { route ->
            AbstractLoginFragment.prepareRoute(route)
            route.navigate(fragment.activity, null)
        }
    }
}
