/*
 * The app's services that the wallet's results use: the login manager, which signs the user out
 * (the session's cookies) and opens the login page by its route.
 */
package core

import android.content.Context
import android.webkit.CookieManager
import com.torlanix.nineyirouter.Router
import nav.DefaultLambdas

object AppServices {
    fun getInstance(): AppServices = this

    fun getLoginManager(): LoginManager = LoginManager

    object LoginManager {
        fun logout() {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        fun openLoginPage(context: Context) = Router.build(DefaultLambdas.routingLoginMainActivity).navigate(context, null)
    }
}
