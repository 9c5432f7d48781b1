/*
 * Registry extension that registers O2OLocationListFragmentRoute keyed by the
 * O2OLocationListFragment class name.
 */
package app.router.routes

import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import navigation.NavigationRegistry

internal val o2OLocationListRoute: NavigationRegistry.() -> Unit = {
    addRoute(O2OLocationListFragment::class.java.name,O2OLocationListFragmentRoute)
}
