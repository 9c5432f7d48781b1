/*
 * The screen that shows WeChat Pay in a web view: the host URL that the pay page returns to (empty when there is
 * none), its activity, and the scope that its web work runs in.
 */
package app.wechatpay.web

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

interface WeChatPayHost {
    val url: String
    val activity: Activity
    val scope: CoroutineScope
}
