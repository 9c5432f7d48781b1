/*
 * Stand-in for the Facebook login SDK's LoginButton (com.facebook.android:facebook-login); see
 * com.facebook.appevents.AppEventsLogger for why the real one can't run here. Only the member that the app's
 * dialog callback calls: the "log out?" dialog's button, which logs the Facebook account out.
 */
package com.facebook.login.widget

import android.content.DialogInterface
import com.facebook.login.LoginManager

class LoginButton {
    class LoginClickListener {
        companion object {
            /** The logout confirmation's OK: the account is logged out and the dialog closes. */
            @JvmStatic
            fun a(loginManager: LoginManager, dialog: DialogInterface?, which: Int) {
                loginManager.logOut()
                dialog?.dismiss()
            }
        }
    }
}
