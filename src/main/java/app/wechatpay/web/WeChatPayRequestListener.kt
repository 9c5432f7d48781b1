/*
 * Watches web requests for the WeChat Pay callback and reads its url query parameter. When that
 * parameter's path starts with WechatPayHK, ignoring case, the bridge loads it and the current
 * tab's history is cleared.
 */
package app.wechatpay.web

import android.net.Uri
import android.webkit.WebResourceRequest
import kotlinx.coroutines.launch
import util.UrlUtils
import webbridge.GridItemContent
import webrequest.OnWebRequestListener

class WeChatPayRequestListener(
    private val host: WeChatPayHost
) : OnWebRequestListener {

    override fun onWebRequest(bridge: GridItemContent, request: WebResourceRequest?) {
        val currentUrl = request?.url?.toString() ?: ""
        if (UrlUtils.isWeChatPayCallback(currentUrl)) {
            val url = request?.url?.getQueryParameter("url")
            if (url != null) {
                val returnUrl = Uri.parse(url)
                val path = returnUrl?.path
                if (path != null && path.removePrefix("/").startsWith("WechatPayHK", true)) {
                    // The load and history clear run in a coroutine on host.scope, not inside the
                    // request callback.
                    host.scope.launch {
                        url.let { bridge.loadUrl(it) }
                        // If there is no current tab or web view, only the load happens.
                        bridge.webTabs.currentTab()?.webView?.clearHistory()
                    }
                }
            }
        }
    }
}
