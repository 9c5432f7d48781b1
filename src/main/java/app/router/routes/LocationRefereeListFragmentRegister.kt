/*
 * Registers LocationRefereeListFragment by class name against LocationRefereeListFragmentRoute,
 * whose own key is a separate string literal.
 */
package app.router.routes

import com.torlanix.settings.referee.LocationRefereeListFragment
import navigation.NavigationRegistry

object LocationRefereeListFragmentRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(LocationRefereeListFragment::class.java.name, LocationRefereeListFragmentRoute)
    }
}
