/*
 * Takes over a web bridge's navigation: true when it handled the URL, so the web view does not load it.
 */
package urloverride

import android.webkit.WebResourceRequest
import webbridge.GridItemContent

interface UrlOverrider {
    fun shouldOverrideUrl(bridge: GridItemContent, request: WebResourceRequest?): Boolean
}
