/*
 * The phone check's confirm button: the member confirmed the number, so it is sent for verification.
 */
package app.login.phoneverify

import android.content.DialogInterface
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment

class RouteDestinationBuilder(
    private val fragment: LoginThirdPartyPhoneVerifyFragment,
    private val phoneNumber: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        fragment.verifyPhoneNumber(phoneNumber)
    }
}
