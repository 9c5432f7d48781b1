/*
 * The screen that shows WeChat Pay in a web view (no screen of the app held one): it loads the pay URL of its
 * intent into a web bridge whose navigations go through WeChatPayUrlOverrider and whose requests through
 * WeChatPayRequestListener; a back press goes to BackPressHandler first. The host URL is the page that the pay page
 * returns to.
 */
package app.wechatpay.web

import android.app.Activity
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import webbridge.GridItemContent

class WeChatPayWebActivity : AppCompatActivity(), WeChatPayHost {
    override val url: String get() = intent.getStringExtra(EXTRA_HOST_URL).orEmpty()
    override val activity: Activity get() = this
    override val scope: CoroutineScope get() = lifecycleScope

    lateinit var bridge: GridItemContent
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bridge = GridItemContent(this)
        setContentView(bridge)
        bridge.urlOverriders += WeChatPayUrlOverrider(this)
        bridge.webRequestListeners += WeChatPayRequestListener(this)
        val webView = bridge.webTabs.currentTab()!!.webView
        val backPressHandler = BackPressHandler({ webView.url.orEmpty() }, this, webView::loadUrl, webView::clearHistory)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!backPressHandler.handleBack()) {
                    if (webView.canGoBack()) webView.goBack() else finish()
                }
            }
        })
        intent.getStringExtra(EXTRA_PAY_URL)?.let { payUrl -> scope.launch { bridge.loadUrl(payUrl) } }
    }

    companion object {
        const val EXTRA_PAY_URL = "com.torlanix.wechatpay.payUrl"
        const val EXTRA_HOST_URL = "com.torlanix.wechatpay.hostUrl"
    }
}
