/*
 * The web bridge of a web page screen: its tab's web view, and the URL overriders and request listeners that watch
 * that web view's navigations and requests. loadUrl loads a URL into the current tab.
 */
package webbridge

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import urloverride.UrlOverrider
import webrequest.OnWebRequestListener

@SuppressLint("ViewConstructor")
class GridItemContent(context: Context) : FrameLayout(context) {
    class WebTab(val webView: WebView)

    /** The bridge's tabs: one, the tab that it opened with. */
    class WebTabs(private val tab: WebTab) {
        fun currentTab(): WebTab? = tab
    }

    val webTabs = WebTabs(WebTab(WebView(context)))
    val urlOverriders = mutableListOf<UrlOverrider>()
    val webRequestListeners = mutableListOf<OnWebRequestListener>()

    init {
        val webView = webTabs.currentTab()!!.webView
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                urlOverriders.any { it.shouldOverrideUrl(this@GridItemContent, request) }

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                webRequestListeners.forEach { it.onWebRequest(this@GridItemContent, request) }
                return null
            }
        }
        addView(webView)
    }

    suspend fun loadUrl(url: String) = withContext(Dispatchers.Main) {
        webTabs.currentTab()?.webView?.loadUrl(url)
    }
}
