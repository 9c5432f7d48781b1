/*
 * Drives the WeChat Pay web activity under Robolectric and checks three things: how its
 * WebViewClient routes pay-provider links and callback requests, and what a back press does on the
 * pay page. The open helper starts the activity with the pay URL and host URL extras. It then
 * waits until the current tab's WebView has loaded the pay URL, so each test starts on the pay
 * page. The request helper builds the request object that the client hooks receive directly.
 */
package app.wechatpay.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
class WeChatPayWebActivityTest {
    private val payUrl = "https://shop.example/V2/Pay/123"

    /**
     * An empty hostUrl stands for "no host page", which the back-press test relies on to reach the
     * confirmation dialog.
     */
    private fun open(hostUrl: String) = Robolectric.buildActivity(
        WeChatPayWebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WeChatPayWebActivity::class.java)
            .putExtra(WeChatPayWebActivity.EXTRA_PAY_URL, payUrl).putExtra(WeChatPayWebActivity.EXTRA_HOST_URL, hostUrl)
    ).setup().get().also { activity -> idleMainUntil { shadowOf(activity.bridge.webTabs.currentTab()!!.webView).lastLoadedUrl == payUrl } }

    /**
     * A fixed main-frame GET that is not a redirect, has no gesture and has no headers. Only the
     * URL varies between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun weChatPayOpensOutsideAndItsCallbackLoadsTheReturnPage() {
        val activity = open("https://shop.example/checkout")
        val webView = activity.bridge.webTabs.currentTab()!!.webView
        val client = shadowOf(webView).webViewClient
        // The upper-case host is still treated as the pay provider. The client consumes the load
        // (returns true) and starts an outside activity with the exact URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://PAY.wechatpay.example/order/1")))
        assertEquals(Uri.parse("https://PAY.wechatpay.example/order/1"), shadowOf(activity).nextStartedActivity.data)
        // A URL on the shop's own host is not overridden and stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://shop.example/other")))
        // The two callbacks differ in the case of their path and in whether the url parameter is
        // absolute or relative. The wait below passes only once the second request's url value,
        // percent-decoded, is the last URL loaded.
        client.shouldInterceptRequest(webView, request("https://shop.example/WechatPayHK/Callback?url=https%3A%2F%2Fshop.example%2Fdone"))
        client.shouldInterceptRequest(webView, request("https://shop.example/wechatpayhk/callback?url=WechatPayHK%2FReturn"))
        // The callback load is posted to the main thread, hence the polling wait instead of an
        // immediate assert.
        idleMainUntil { shadowOf(webView).lastLoadedUrl == "WechatPayHK/Return" }
    }

    @Test
    fun backOnThePayPageReloadsTheHostPageOrAsksToLeave() {
        val withHost = open("https://shop.example/checkout")
        // With a host URL, back reloads that host page in the same WebView and the activity stays
        // open.
        withHost.onBackPressedDispatcher.onBackPressed()
        assertEquals("https://shop.example/checkout", shadowOf(withHost.bridge.webTabs.currentTab()!!.webView).lastLoadedUrl)
        assertFalse(withHost.isFinishing)

        // With no host URL, back shows a dialog with a fixed message instead, and the activity
        // still does not finish.
        val withoutHost = open("")
        withoutHost.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Pay ready back press msg", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(withoutHost.isFinishing)
    }
}
