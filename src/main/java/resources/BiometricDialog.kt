/*
 * Sets up an app web view as the shop's pages need it: cookies, also those of other sites that a page loads.
 */
package resources

import android.webkit.CookieManager
import android.webkit.WebView

object BiometricDialog {
    @JvmStatic
    fun setupWebView(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }
}
