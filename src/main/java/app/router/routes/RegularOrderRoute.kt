/*
 * Registry extension that registers RegularOrderFragmentRoute under the RegularOrderFragment class
 * name.
 */
package app.router.routes

import com.torlanix.web.RegularOrderFragment
import navigation.NavigationRegistry

internal val regularOrderRoute: NavigationRegistry.() -> Unit = {
    addRoute(RegularOrderFragment::class.java.name,RegularOrderFragmentRoute)
}
