/*
 * Opens a link that a web page asked for.
 */
package tp

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.Fragment

interface UrlHandler {
    fun handle(activity: Activity, fragment: Fragment?, view: WebView, url: String)
}
