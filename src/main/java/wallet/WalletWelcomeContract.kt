/*
 * Activity result contract that opens the wallet welcome screen through the router, passing the
 * input string as its arguments, and returns the REDIRECT_URL extra.
 */
package wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.Router
import router.RouteIntentFactory
import app.router.routes.WalletWelcomeActivityMapper

class WalletWelcomeContract : ActivityResultContract<String, String?>() {

    override fun createIntent(context: Context, input: String): Intent {
        val args = WalletWelcomeActivityArgs(input)
        val routeMeta = Router.build("com.torlanix.base.router.args.WalletWelcomeActivity").apply {
            withExtras(WalletWelcomeActivityMapper(args))
        }
        return RouteIntentFactory.create(routeMeta, context)
    }

    /**
     * The result code is ignored, so a cancelled screen and a missing intent or extra all yield
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val redirectUrl = intent?.getStringExtra("REDIRECT_URL")
        return redirectUrl
    }

}
