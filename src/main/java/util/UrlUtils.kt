/*
 * URL checks of the web pages: the shop's pay page, WeChat Pay's callback to the app, and the report of a URL that
 * no check knows.
 */
package util

import android.net.Uri
import android.util.Log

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
}
