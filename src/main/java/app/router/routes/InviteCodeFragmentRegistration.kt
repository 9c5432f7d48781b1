/*
 * When invoked, registers InviteCodeFragmentRoute in the given NavigationRegistry, keyed by the
 * Java class name of InviteCodeFragment.
 */
package app.router.routes

import com.torlanix.invitecode.InviteCodeFragment
import navigation.NavigationRegistry

object InviteCodeFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(InviteCodeFragment::class.java.name, InviteCodeFragmentRoute)
    }
}
