/*
 * Decides what the back key does on the WeChat Pay web page. On a pay URL the press is always
 * consumed. If no host URL is stored, a confirm dialog leads to the trades order web page.
 * Otherwise the host URL is reloaded and the history wiped. Any other URL goes to the unknown-URL
 * handler, and the press is left to the caller.
 */
package app.wechatpay.web

import android.content.DialogInterface
import app.resources.StringIds
import app.router.routes.RouterFactory
import backpress.BackPressListener
import com.google.crypto.tink.aead.t_2
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.utils.DialogUtils
import dialog.DialogCallback
import resources.R
import tracking.RouteTracker
import util.UrlUtils

class BackPressHandler(
    private val getCurrentUrl: () -> String,
    private val host: WeChatPayHost,
    private val loadUrl: (String) -> Unit,
    private val clearHistory: () -> Unit,
) : BackPressListener {

    override fun handleBack(): Boolean {
        val currentUrl = getCurrentUrl()
        if (UrlUtils.isPayUrl(currentUrl)) {
            // An empty host URL leaves nowhere to reload, so the user is asked to confirm instead.
            if (host.url.isEmpty()) {
                val message = host.activity.getString(StringIds.pay_ready_back_press_msg)
                val ok = host.activity.getString(R.string.ok)
                // The route is built and tracked only when the dialog listener fires, not when the
                // dialog is shown.
                val listener = DialogInterface.OnClickListener { _, _ ->
                    val activity = host.activity
                    val route = RouterFactory.webViewContentRoute(
                        WebActivityArgs(
                            "com.torlanix.base.router.args.MyTradesOrder",
                            t_2.a(null)
                        )
                    )
                    // The route is tracked before navigating, so the track call runs even if
                    // navigation fails.
                    RouteTracker.track(route)
                    route.navigate(activity, null)
                }
                val cancel = host.activity.getString(R.string.cancel)
                DialogUtils.show(
                    activity = host.activity,
                    listener = listener,
                    callback = DialogCallback(),
                    title = null,
                    message = message,
                    okDisplay = ok,
                    cancelDisplay = cancel,
                )
            } else {
                // The page is replaced with the stored host URL, and the press still counts as
                // handled.
                loadUrl(host.url)
                clearHistory() // 切断历史记录
            }
            return true
        } else {
            UrlUtils.handleUnknownUrl(currentUrl)
            // Returning false lets the caller fall back to its own back handling.
            return false
        }
    }
}
