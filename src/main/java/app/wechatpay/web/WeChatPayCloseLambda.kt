/*
 * When invoked, loads the fixed URL it was built with into the bridge.
 */
package app.wechatpay.web

import webbridge.GridItemContent

internal class WeChatPayCloseLambda(private val bridge: GridItemContent, private val url: String) {
    suspend operator fun invoke() {
        bridge.loadUrl(url)
    }
}
