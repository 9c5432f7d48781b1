/*
 * URL checks of the web pages: the shop's pay page, WeChat Pay's callback to the app, and the report of a URL that
 * no check knows, and whether a link opens outside the app.
 */
package util

import android.net.Uri
import android.util.Log
import com.torlanix.base.router.external.ExternalBrowserUrlDeterminer
import com.torlanix.base.router.external.PhoneCallUrlDeterminer
import com.torlanix.base.router.external.ThirdPartyUrlDeterminer
import determiner.RouteDeterminer

object UrlUtils {
    /** The shop's pay page: a path with a "pay" segment, in any case. */
    @JvmStatic
    fun isPayUrl(url: String): Boolean = Uri.parse(url).pathSegments.orEmpty().any { it.equals("pay", true) }

    /** WeChat Pay HK's callback: the path WechatPayHK/Callback, in any case, that carries the return URL. */
    @JvmStatic
    fun isWeChatPayCallback(url: String): Boolean =
        Uri.parse(url).path.orEmpty().trimEnd('/').endsWith("/WechatPayHK/Callback", true)

    @JvmStatic
    fun handleUnknownUrl(url: String) {
        Log.w("UrlUtils", "unknown url: $url")
    }

    /** A link that opens outside the app: one that an external route of the router takes. */
    @JvmStatic
    fun shouldOpenExternally(url: String): Boolean = externalUrlDeterminers().any { it.isMatch(url) }

    /** The router's external routes, new each time (a determiner keeps what its match found): dialer, app, browser. */
    @JvmStatic
    fun externalUrlDeterminers(): List<RouteDeterminer<String>> =
        listOf(PhoneCallUrlDeterminer(), ThirdPartyUrlDeterminer(), ExternalBrowserUrlDeterminer())
}
