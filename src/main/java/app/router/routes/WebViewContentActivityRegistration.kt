package app.router.routes

import com.torlanix.web.WebViewContentActivity
import navigation.NavigationRegistry

/** Registers the web view content activity by its class name. */
val WebViewContentActivityRegistration: NavigationRegistry.() -> Unit = {
    register(WebViewContentActivity::class.java.name, WebViewContentActivityRoute)
}
