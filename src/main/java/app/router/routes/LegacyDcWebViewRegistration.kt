/*
 * When invoked, maps the JVM class name of LegacyDcWebView to LegacyDcWebRoute in the given
 * navigation registry.
 */
package app.router.routes

import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import routing.NavigationRegistry

object LegacyDcWebViewRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            LegacyDcWebView::class.java.name,
            LegacyDcWebRoute,
        )
    }
}
