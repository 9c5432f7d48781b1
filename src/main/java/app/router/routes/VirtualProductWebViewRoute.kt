/*
 * Registry extension that registers VirtualProductRoute keyed by the VirtualProductWebViewFragment
 * class name.
 */
package app.router.routes

import com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment
import navigation.NavigationRegistry

internal val virtualProductWebViewRoute: NavigationRegistry.() -> Unit = {
    addRoute(VirtualProductWebViewFragment::class.java.name,VirtualProductRoute)
}
