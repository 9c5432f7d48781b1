/*
 * Opens a link outside the app, through the first of the router's external routes that takes it (the dialer, a
 * known third-party app, the external browser).
 */
package eq

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import tp.UrlHandler
import util.UrlUtils

class ExternalUrlHandler : UrlHandler {
    override fun handle(activity: Activity, fragment: Fragment?, view: WebView, url: String) {
        val determiner = UrlUtils.externalUrlDeterminers().first { it.isMatch(url) }
        determiner.createRouteMeta(activity, url).navigate(activity, null)
    }
}
