/*
 * When invoked, registers StaffBoardListRoute in the given NavigationRegistry, keyed by the Java
 * class name of StaffBoardListFragment.
 */
package app.router.routes

import com.torlanix.staffboard.StaffBoardListFragment
import navigation.NavigationRegistry

object StaffBoardListFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(StaffBoardListFragment::class.java.name, StaffBoardListRoute)
    }
}
