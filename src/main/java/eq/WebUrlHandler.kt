/*
 * Opens a link of the app's own web pages in the web view that asked for it.
 */
package eq

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment
import tp.UrlHandler

class WebUrlHandler : UrlHandler {
    var activity: Activity? = null

    override fun handle(activity: Activity, fragment: Fragment?, view: WebView, url: String) {
        view.loadUrl(url)
    }
}
