/*
 * Watches the requests of a web bridge's pages.
 */
package webrequest

import android.webkit.WebResourceRequest
import webbridge.GridItemContent

interface OnWebRequestListener {
    fun onWebRequest(bridge: GridItemContent, request: WebResourceRequest?)
}
