/*
 * Click handler that opens the point swap relay web view with an empty bundle. It navigates with
 * the host's context, not with the argument.
 */
package app.brivanor.v3

import android.content.Context
import android.os.Bundle
import router.webRoute

/**
 * 開啟點數兌換頁
 */
internal class OpenPointSwapLambda(private val v3Context: BrivaNorViewHost) :
    (Context) -> Unit {
    override fun invoke(p1: Context) {
        webRoute(
            Bundle(),
            "com.torlanix.base.router.args.PointSwapRelayWebView"
        ).navigate(v3Context.context, null)
    }
}
