/*
 * Registry extension that registers PointSwapRelayWebViewRoute under the PointSwapRelayWebView
 * class name.
 */
package app.router.routes

import com.torlanix.brivanor.PointSwapRelayWebView
import navigation.NavigationRegistry

internal val pointSwapRelayWebRoute: NavigationRegistry.() -> Unit = {
    addRoute(PointSwapRelayWebView::class.java.name,PointSwapRelayWebViewRoute)
}
