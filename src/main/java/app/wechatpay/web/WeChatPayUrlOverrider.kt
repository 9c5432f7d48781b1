/*
 * Intercepts web view navigations to the WeChat Pay HK host set in the app's payment config. It
 * opens them outside the web view with ACTION_VIEW in a new task and returns true, so the web view
 * does not load them itself.
 */
package app.wechatpay.web

import android.content.Intent
import android.webkit.WebResourceRequest
import app.checkout.PaymentMethod
import app.route.RouteFactory
import com.torlanix.base.config.AppConfig
import urloverride.UrlOverrider
import util.UrlParser
import webbridge.GridItemContent

class WeChatPayUrlOverrider(
    private val host: WeChatPayHost
) : UrlOverrider {

    override fun shouldOverrideUrl(bridge: GridItemContent, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()?.let { UrlParser.extractUrl(it) } ?: ""
        val config = AppConfig.getPaymentConfig(PaymentMethod.WeChatPayHK)
        // With no payment config for this channel, no URL is ever overridden.
        config?.let {
            // The prefix check ignores case, so a host in a different case still matches.
            if (url.startsWith(it.host, true)) {
                RouteFactory.externalDestinationRoute(
                    url,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW,
                )
                    .navigate(host.activity, null)

                return true
            }
        }

        return false
    }
}
