/*
 * The app's services that the wallet's results use: the login manager, which signs the member out through the
 * session (session.UserSession) and opens the main screen with the login page over it.
 */
package core

import android.content.Context
import resources.AppInstances

object AppServices {
    fun getInstance(): AppServices = this

    fun getLoginManager(): LoginManager = LoginManager

    object LoginManager {
        fun logout() = AppInstances.loginSession.clearLoginData()

        fun openLoginPage(context: Context) = AppInstances.loginSession.navigateToMain(context)
    }
}
