/*
 * Asks a shopper who isn't logged in to log in; the positive button opens the login route.
 */
package login

import android.app.AlertDialog
import android.content.Context
import app.route.RouteFactory
import resources.R

class LoginDialogHelper(private val context: Context) {
    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.login_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ -> RouteFactory.loginMainRoute().navigate(context, null) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
